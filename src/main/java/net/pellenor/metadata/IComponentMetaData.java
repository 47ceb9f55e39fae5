package net.pellenor.metadata;

import net.dradarex.util.Options;

/**
 * The metadata of one component: its deployment and the definitions of its elements by name.
 * The code generated for a component implements it.
 */
public interface IComponentMetaData
{
    String getComponentName();

    String getDeploymentName();

    Options.Option<DataElementDef> getDataElementDef(String elementName);

    Options.Option<TaskElementDef> getTaskElementDef(String elementName);

    Options.Option<FlowElementDef> getFlowElementDef(String elementName);

    Options.Option<ResourceDef> getResourceDef(String elementName);
}
