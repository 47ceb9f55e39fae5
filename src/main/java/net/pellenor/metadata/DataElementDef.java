package net.pellenor.metadata;

/**
 * Definition of a data element of a component.
 */
public class DataElementDef extends ElementDef
{
    public DataElementDef(String componentName, String packageName, String elementName)
    {
        super(componentName, packageName, elementName);
    }
}
