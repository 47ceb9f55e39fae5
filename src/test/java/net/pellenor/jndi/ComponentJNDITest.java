/*
 * Tests ComponentJNDI, which builds and looks up JNDI names for a component's data, task, flow and
 * resource elements. Names depend on the application server named in the component's properties
 * file, or on the default when there is none. Each element must be registered in that component's
 * metadata. Four components are registered once, before all tests, in the shared metadata
 * register, and lookups go through an initial context that the test binds into.
 */
package net.pellenor.jndi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.naming.NamingException;

import net.dradarex.util.Options;
import net.pellenor.metadata.ComponentMetaDataRegister;
import net.pellenor.metadata.DataElementDef;
import net.pellenor.metadata.FlowElementDef;
import net.pellenor.metadata.IComponentMetaData;
import net.pellenor.metadata.ResourceDef;
import net.pellenor.metadata.TaskElementDef;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The components of deployment "Shop" find their properties in src/test/resources/jndi through
 * JNDI_PROPS_URI, which the build sets. Data names GLASSFISH, Task TOMEE, Broken an unknown server,
 * and Flow has no properties file.
 */
class ComponentJNDITest
{
    /**
     * Metadata as a component's generated code would give it: one element of each kind.
     */
    static class ShopMetaData implements IComponentMetaData
    {
        /**
         * Each registered metadata object reports its own component name, while all of them share
         * the deployment "Shop".
         */
        private final String componentName;

        ShopMetaData(String componentName)
        {
            this.componentName = componentName;
        }

        @Override
        public String getComponentName()
        {
            return componentName;
        }

        @Override
        public String getDeploymentName()
        {
            return "Shop";
        }

        @Override
        public Options.Option<DataElementDef> getDataElementDef(String elementName)
        {
            // Each kind knows exactly one element name. Any other name, including an element of
            // another kind, gives none.
            return "Identity".equals(elementName) ? Options.some(new DataElementDef(componentName, "demo.data", elementName)) : Options.none();
        }

        @Override
        public Options.Option<TaskElementDef> getTaskElementDef(String elementName)
        {
            return "Check".equals(elementName) ? Options.some(new TaskElementDef(componentName, "demo.task", elementName)) : Options.none();
        }

        @Override
        public Options.Option<FlowElementDef> getFlowElementDef(String elementName)
        {
            return "Order".equals(elementName) ? Options.some(new FlowElementDef(componentName, "demo.flow", elementName)) : Options.none();
        }

        @Override
        public Options.Option<ResourceDef> getResourceDef(String elementName)
        {
            return "Stock".equals(elementName) ? Options.some(new ResourceDef(componentName, "demo.res", elementName)) : Options.none();
        }
    }

    @BeforeAll
    static void registerComponents()
    {
        // Registration goes into a static register, so it runs once for the class and serves every
        // test.
        for (String componentName : new String[] { "Data", "Task", "Flow", "Broken" })
            ComponentMetaDataRegister.getComponentMetaDataRegister().registerComponentMetaData(new ShopMetaData(componentName));
    }

    @Test
    void namesAndLooksUpTheElementsOfARegisteredComponent() throws NamingException
    {
        ComponentJNDI data = ComponentJNDI.getComponentJNDI("Data");
        Object remote = new Object();
        Object local = new Object();

        // Data uses GLASSFISH naming. The name is java:global, the deployment, the component, and
        // the element plus "Bean", followed by "!" and the element def's package, the element name
        // and "Remote" or "Local".
        assertEquals("java:global/Shop/Data/IdentityBean!demo.data.IdentityRemote", data.getDataRemoteName("Identity"));
        assertEquals("java:global/Shop/Data/IdentityBean!demo.data.IdentityLocal", data.getDataLocalName("Identity"));
        // The component part stays Data for every kind, because each def is built with Data's own
        // component name.
        assertEquals("java:global/Shop/Data/CheckBean!demo.task.CheckRemote", data.getTaskRemoteName("Check"));
        assertEquals("java:global/Shop/Data/CheckBean!demo.task.CheckLocal", data.getTaskLocalName("Check"));
        assertEquals("java:global/Shop/Data/OrderBean!demo.flow.OrderRemote", data.getFlowRemoteName("Order"));
        assertEquals("java:global/Shop/Data/OrderBean!demo.flow.OrderLocal", data.getFlowLocalName("Order"));
        assertEquals("java:global/Shop/Data/StockBean!demo.res.StockRemote", data.getResourceRemoteName("Stock"));
        assertEquals("java:global/Shop/Data/StockBean!demo.res.StockLocal", data.getResourceLocalName("Stock"));

        // Each call creates a new initial context, yet the bindings are found again by
        // lookupRemote and lookupLocal below.
        data.createInitialContext().bind(data.getDataRemoteName("Identity"), remote);
        data.createInitialContext().bind(data.getDataLocalName("Identity"), local);

        assertSame(remote, data.lookupRemote("java:global/Shop/Data/IdentityBean!demo.data.IdentityRemote"));
        assertSame(local, data.lookupLocal("java:global/Shop/Data/IdentityBean!demo.data.IdentityLocal"));
        // getComponentJNDI hands back the same instance on each call for a component.
        assertSame(data, ComponentJNDI.getComponentJNDI("Data"));
    }

    @Test
    void theServerComesFromTheComponentsPropertiesElseFromTheDefault()
    {
        // Task's file names TOMEE, which gives the short "<package>.<element>BeanRemote" form.
        assertEquals("demo.data.IdentityBeanRemote", ComponentJNDI.getComponentJNDI("Task").getDataRemoteName("Identity"));
        // Flow has no properties file, so the default server's naming applies; here that is the
        // JONAS form.
        assertEquals("demo.data.IdentityBean_demo.data.IdentityLocal@Local", ComponentJNDI.getComponentJNDI("Flow").getDataLocalName("Identity"));
        // Broken names a server that is not known, which fails as soon as its ComponentJNDI is
        // requested.
        assertThrows(IllegalArgumentException.class, () -> ComponentJNDI.getComponentJNDI("Broken"));
    }

    @Test
    void unknownElementsAndComponentsFail()
    {
        ComponentJNDI data = ComponentJNDI.getComponentJNDI("Data");

        // Identity exists only as a data element, so asking for it as a task fails. The message
        // names the kind, the component, the element and the metadata class.
        UnknownElementException exception = assertThrows(UnknownElementException.class, () -> data.getTaskRemoteName("Identity"));
        assertEquals("Unknown taskElement 'Data::Identity'. Identity has not been registered in "
            + ShopMetaData.class.getCanonicalName() + ". Perhaps the taskElement has not been defined in the model?", exception.getMessage());
        assertThrows(UnknownElementException.class, () -> data.getDataLocalName("Check"));
        assertThrows(UnknownElementException.class, () -> data.getFlowRemoteName("Identity"));
        assertThrows(UnknownElementException.class, () -> data.getResourceLocalName("Order"));
        // A component missing from the register fails with a plain RuntimeException.
        RuntimeException unregistered = assertThrows(RuntimeException.class, () -> ComponentJNDI.getComponentJNDI("Unregistered"));
        assertEquals("Component meta data for component 'Unregistered' not found", unregistered.getMessage());
    }
}
