/*
 * A mutable holder of a name and a component name.
 */
package net.pellenor.sys;

/**
 * A reference to a model element by name, optionally within a component.
 */
public class DataRef
{
    private String name;
    private String componentName;

    /**
     * Sets only the name and leaves the component name null until setComponentName is called.
     */
    public static DataRef withName(String name)
    {
        DataRef dataRef = new DataRef();
        dataRef.setName(name);
        return dataRef;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getComponentName()
    {
        return componentName;
    }

    public void setComponentName(String componentName)
    {
        this.componentName = componentName;
    }
}
