/*
 * Keeps one register per class loader, created when the class loads, that maps each component name
 * to its metadata. Lookups return an Option that is empty when nothing is registered under the
 * name.
 */
package net.pellenor.metadata;

import java.util.HashMap;
import java.util.Map;

import net.dradarex.util.Options;

/**
 * The one shared register of component metadata, keyed by component name.
 */
public class ComponentMetaDataRegister
{
    private static final ComponentMetaDataRegister componentMetaDataRegister = new ComponentMetaDataRegister();

    private final Map<String, IComponentMetaData> componentMetaDataMap = new HashMap<>();

    private ComponentMetaDataRegister()
    {
    }

    public static ComponentMetaDataRegister getComponentMetaDataRegister()
    {
        return componentMetaDataRegister;
    }

    public void registerComponentMetaData(IComponentMetaData componentMetaData)
    {
        // A second metadata with the same component name replaces the first.
        componentMetaDataMap.put(componentMetaData.getComponentName(), componentMetaData);
    }

    public Options.Option<IComponentMetaData> getComponentMetaData(String componentName)
    {
        // notNull turns a missing key's null into an empty Option.
        return Options.notNull(componentMetaDataMap.get(componentName));
    }
}
