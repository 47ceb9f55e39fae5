package net.pellenor.metadata;

/**
 * Definition of a resource of a component.
 */
public class ResourceDef extends ElementDef
{
    public ResourceDef(String componentName, String packageName, String elementName)
    {
        super(componentName, packageName, elementName);
    }
}
