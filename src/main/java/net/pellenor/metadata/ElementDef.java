/*
 * Stores the component, package and element names given to the constructor and returns them
 * unchanged through the IElementDef getters. The data, task, flow and resource definitions only
 * pass these three names on and add nothing.
 */
package net.pellenor.metadata;

/**
 * Holds the names shared by every kind of element definition.
 */
public abstract class ElementDef implements IElementDef
{
    private final String componentName;
    private final String packageName;
    private final String elementName;

    /**
     * No name is checked, so null values are stored as given.
     */
    protected ElementDef(String componentName, String packageName, String elementName)
    {
        this.componentName = componentName;
        this.packageName = packageName;
        this.elementName = elementName;
    }

    @Override
    public String getComponentName()
    {
        return componentName;
    }

    @Override
    public String getPackageName()
    {
        return packageName;
    }

    @Override
    public String getElementName()
    {
        return elementName;
    }
}
