/*
 * Resolves JNDI names and looks up objects for the elements of one component. A per-component
 * instance, cached in a static map, loads the component's metadata and JNDI properties and picks a
 * name generator for the configured application server. It then turns data, task, flow and
 * resource element names into remote or local JNDI names. Lookups go through one InitialContext,
 * built from the same properties on first use. Unknown components fail at construction with a
 * RuntimeException, and unknown elements fail at name resolution with UnknownElementException.
 */
package net.pellenor.jndi;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import net.pellenor.io.JndiProperties;
import net.pellenor.metadata.ComponentMetaDataRegister;
import net.pellenor.metadata.DataElementDef;
import net.pellenor.metadata.FlowElementDef;
import net.pellenor.metadata.IComponentMetaData;
import net.pellenor.metadata.IElementDef;
import net.pellenor.metadata.ResourceDef;
import net.pellenor.metadata.TaskElementDef;
import net.dradarex.util.Options;

/**
 * Provides remote and local JNDI naming for the elements of a component of a deployment.
 */
public class ComponentJNDI
{
    private static final String NSX_JNDI_NAME_GENERATOR = "nsx.jndi.name.generator";

    /**
     * One instance per component name, filled lazily by getComponentJNDI; the shown code never
     * removes entries.
     */
    private static Map<String, ComponentJNDI> componentJNDIMap = new HashMap<>();

    /**
     * Synchronized, so two callers asking for the same new component share one instance. If the
     * constructor throws (missing metadata, unknown server name), nothing is stored and the next
     * call tries again.
     */
    public static synchronized ComponentJNDI getComponentJNDI(String componentName)
    {
        if (!componentJNDIMap.containsKey(componentName))
            componentJNDIMap.put(componentName, new ComponentJNDI(componentName));
        return componentJNDIMap.get(componentName);
    }

    private String appServer = "JONAS";
    private Properties jndiProps;
    private JNDINameGenerator jndiNameGenerator;
    private IComponentMetaData componentMetaData;
    private Context initialContext;


    private ComponentJNDI(String componentName)
    {
        componentMetaData = getComponentMetaData(componentName);
        String deploymentName = componentMetaData.getDeploymentName();

        jndiProps = getJndiProps(deploymentName, componentName);
        // When the loader returns null, an empty Properties is used so the containsKey below and
        // the InitialContext never receive null.
        if (jndiProps == null)
            jndiProps = new Properties();

        // the component's properties may override the default application server
        if (jndiProps.containsKey(NSX_JNDI_NAME_GENERATOR))
            appServer = jndiProps.getProperty(NSX_JNDI_NAME_GENERATOR);
        else
            appServer = JNDINameGenerator.getDefaultApplicationServer();

        // The server name must match an ApplicationServerEnum constant exactly, such as JAVAEE6;
        // any other string makes createNameGenerator throw and the component is not created.
        jndiNameGenerator = jndiNameGenerator(appServer, deploymentName);
    }


    /**
     * Fails fast with a RuntimeException naming the component when the metadata register has no
     * entry for it.
     */
    private IComponentMetaData getComponentMetaData(String componentName)
    {
        Options.Option<IComponentMetaData> optComponentMetaData = ComponentMetaDataRegister.getComponentMetaDataRegister().getComponentMetaData(componentName);
        if (optComponentMetaData.isEmpty())
            throw new RuntimeException("Component meta data for component '" + componentName + "' not found");
        return optComponentMetaData.getValue();
    }


    /**
     * Built once from jndiProps and cached, so every later lookup on this component reuses the
     * same context.
     */
    public Context createInitialContext() throws NamingException
    {
        if (initialContext == null)
            initialContext = new InitialContext(jndiProps);
        return initialContext;
    }


    /**
     * Both lookups go to the same cached context; the caller supplies the name, such as one from
     * getDataRemoteName, and the result is cast to the type the call site expects.
     */
    public <T> T lookupRemote(String remoteName) throws NamingException
    {
        return (T) createInitialContext().lookup(remoteName);
    }


    public <T> T lookupLocal(String localName) throws NamingException
    {
        return (T) createInitialContext().lookup(localName);
    }


    public String getDataRemoteName(String elementName)
    {
        return getRemoteName(getDataElementRef(elementName));
    }


    public String getDataLocalName(String elementName)
    {
        return getLocalName(getDataElementRef(elementName));
    }

    public String getTaskRemoteName(String elementName)
    {
        return getRemoteName(getTaskElementRef(elementName));
    }


    public String getTaskLocalName(String elementName)
    {
        return getLocalName(getTaskElementRef(elementName));
    }


    public String getFlowRemoteName(String elementName)
    {
        return getRemoteName(getFlowElementRef(elementName));
    }


    public String getResourceLocalName(String elementName)
    {
        return getLocalName(getResourceRef(elementName));
    }


    public String getResourceRemoteName(String elementName)
    {
        return getRemoteName(getResourceRef(elementName));
    }


    public String getFlowLocalName(String elementName)
    {
        return getLocalName(getFlowElementRef(elementName));
    }


    /**
     * Accepts any element definition and names it with this component's generator, so the
     * deployment name and server naming are this component's.
     */
    public String getRemoteName(IElementDef elementDef)
    {
        return jndiNameGenerator.getRemoteName(elementDef);
    }


    public String getLocalName(IElementDef elementDef)
    {
        return jndiNameGenerator.getLocalName(elementDef);
    }


    /**
     * Each of the four element lookups asks the metadata for one kind of definition and throws
     * UnknownElementException tagged with that kind, such as "dataElement", when it is absent.
     */
    private DataElementDef getDataElementRef(String elementName)
    {
        Options.Option<DataElementDef> dataElementDef = componentMetaData.getDataElementDef(elementName);
        if (dataElementDef.isEmpty())
            throw new UnknownElementException("dataElement", elementName, componentMetaData);
        return dataElementDef.getValue();
    }


    private TaskElementDef getTaskElementRef(String elementName)
    {
        Options.Option<TaskElementDef> taskElementDef = componentMetaData.getTaskElementDef(elementName);
        if (taskElementDef.isEmpty())
            throw new UnknownElementException("taskElement", elementName, componentMetaData);
        return taskElementDef.getValue();
    }


    private FlowElementDef getFlowElementRef(String elementName)
    {
        Options.Option<FlowElementDef> flowElementDef = componentMetaData.getFlowElementDef(elementName);
        if (flowElementDef.isEmpty())
            throw new UnknownElementException("flowElement", elementName, componentMetaData);
        return flowElementDef.getValue();
    }


    private ResourceDef getResourceRef(String elementName)
    {
        Options.Option<ResourceDef> resourceDef = componentMetaData.getResourceDef(elementName);
        if (resourceDef.isEmpty())
            throw new UnknownElementException("resource", elementName, componentMetaData);
        return resourceDef.getValue();
    }


    private JNDINameGenerator jndiNameGenerator(String appServer, String deploymentName)
    {
        return JNDINameGenerator.createNameGenerator(appServer, deploymentName);
    }


    /**
     * Deployment DataCheck and component Data give the file name DataCheck_Data.props.
     */
    private Properties getJndiProps(String deploymentName, String componentName)
    {
        String propertyFileName = deploymentName + "_" + componentName + ".props";
        return JndiProperties.getJndiProperties().loadProperties(propertyFileName);
    }

}
