package net.pellenor.metadata;

/**
 * Definition of a task element of a component.
 */
public class TaskElementDef extends ElementDef
{
    public TaskElementDef(String componentName, String packageName, String elementName)
    {
        super(componentName, packageName, elementName);
    }
}
