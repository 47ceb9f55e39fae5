package net.pellenor.metadata;

/**
 * Definition of a flow element of a component.
 */
public class FlowElementDef extends ElementDef
{
    public FlowElementDef(String componentName, String packageName, String elementName)
    {
        super(componentName, packageName, elementName);
    }
}
