/*
 * Turns an element definition into the remote and local JNDI names an application server assigns
 * to its EJB interfaces. createNameGenerator maps a server name onto one of five private
 * subclasses. Each subclass builds both names from the element's package and element name and, for
 * some servers, the component and deployment names. getDefaultApplicationServer supplies the
 * server name from a classpath properties resource when a component sets none. Each generator
 * holds at most the deployment name.
 */
package net.pellenor.jndi;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.pellenor.metadata.IElementDef;

public abstract class JNDINameGenerator
{
    private static final String JNDI_NAME_GENERATOR_PROPERTIES = "/appserver/DefaultAppServer.properties";
    private static final String APP_SERVER_JONAS = "JONAS";

    public abstract String getRemoteName(IElementDef elementDef);


    public abstract String getLocalName(IElementDef elementDef);


    /**
     * valueOf is case-sensitive: an unknown name throws IllegalArgumentException and null throws
     * NullPointerException. TOMEE has its own naming, JAVAEE6 the portable Java EE 6 one. The
     * default branch is reached only for JONAS, whose names ignore deploymentName.
     */
    public static JNDINameGenerator createNameGenerator(String appServer, String deploymentName)
    {

        switch (ApplicationServerEnum.valueOf(appServer))
        {
        case WEBSPHERE:
            return new WebsphereJNDINameGenerator(deploymentName);
        case GLASSFISH:
            return new GlassfishJNDINameGenerator(deploymentName);
        case TOMEE:
            return new TomeeJNDINameGenerator();
        case JAVAEE6:
            return new JavaEE6JNDINameGenerator(deploymentName);
        default:
            return new JonasJNDINameGenerator();
        }
    }


    /**
     * The constant names are the exact strings accepted for the appServer key and the
     * nsx.jndi.name.generator override.
     */
    public enum ApplicationServerEnum
    {
        JONAS, WEBSPHERE, TOMEE, GLASSFISH, JAVAEE6
    }


    /**
     * Falls back to JONAS when the resource is absent, cannot be read, or has a missing or empty
     * appServer value. The returned string is not checked against ApplicationServerEnum here;
     * createNameGenerator does that.
     */
    public static String getDefaultApplicationServer()
    {

        InputStream inputStream = JNDINameGenerator.class.getResourceAsStream(JNDI_NAME_GENERATOR_PROPERTIES);
        if (inputStream == null)
            return APP_SERVER_JONAS;

        Properties properties = new Properties();
        // try-with-resources closes the stream whether or not load succeeds.
        try (inputStream)
        {
            properties.load(inputStream);
        }
        catch (IOException e)
        {
            // The read failure is printed and not rethrown, so callers still get a server name.
            e.printStackTrace();
            return APP_SERVER_JONAS;
        }
        String appServer = (String) properties.get("appServer");
        if (appServer == null || appServer.isEmpty())
            appServer = APP_SERVER_JONAS;
        return appServer;
    }

    /**
     * Package demo.data and element Identity give
     * demo.data.IdentityBean_demo.data.IdentityRemote@Remote, and the same with Local@Local;
     * component and deployment names are not used.
     */
    private static class JonasJNDINameGenerator extends JNDINameGenerator
    {
        @Override
        public String getRemoteName(IElementDef elementDef)
        {
            String qualifiedElementName = qualifiedElementName(elementDef);
            return qualifiedElementName + "Bean_" + qualifiedElementName + "Remote@Remote";
        }


        private String qualifiedElementName(IElementDef elementDef)
        {
            return elementDef.getPackageName() + "." + elementDef.getElementName();
        }


        @Override
        public String getLocalName(IElementDef elementDef)
        {
            String qualifiedElementName = qualifiedElementName(elementDef);
            return qualifiedElementName + "Bean_" + qualifiedElementName + "Local@Local";
        }
    }

    /**
     * Puts the deployment, component jar and bean class before a # and the qualified interface
     * name after it.
     */
    private static class WebsphereJNDINameGenerator extends JNDINameGenerator
    {
        private String deploymentName;


        private WebsphereJNDINameGenerator(String deploymentName)
        {
            this.deploymentName = deploymentName;
        }


        @Override
        public String getRemoteName(IElementDef elementDef)
        {
            // Deployment DataCheck, component Data and element Identity in package demo.data give
            // ejb/DataCheck/Data.jar/IdentityBean#demo.data.IdentityRemote.
            return "ejb/" + qualifiedName(elementDef) + "Remote";
        }


        @Override
        public String getLocalName(IElementDef elementDef)
        {
            // Local names use the ejblocal: prefix instead of ejb/, e.g.
            // ejblocal:DataCheck/Data.jar/IdentityBean#demo.data.IdentityLocal.
            return "ejblocal:" + qualifiedName(elementDef) + "Local";
        }


        private String qualifiedName(IElementDef elementDef)
        {
            return deploymentName + "/" + elementDef.getComponentName() + ".jar/" + elementDef.getElementName() + "Bean#" +
                    elementDef.getPackageName() + "." + elementDef.getElementName();
        }
    }

    /**
     * Names depend only on package and element name, so this generator needs no deployment name.
     */
    private static class TomeeJNDINameGenerator extends JNDINameGenerator
    {
        @Override
        public String getRemoteName(IElementDef elementDef)
        {
            // demo.control.DataCheckControllerBeanRemote
            return String.format("%s.%sBean%s", elementDef.getPackageName(), elementDef.getElementName(), "Remote");
        }


        @Override
        public String getLocalName(IElementDef elementDef)
        {
            // demo.control.DataCheckControllerBeanLocal
            return String.format("%s.%sBean%s", elementDef.getPackageName(), elementDef.getElementName(), "Local");
        }
    }

    /**
     * Builds java:global names: the bean path under deployment and component, then ! and the
     * package-qualified interface with a Remote or Local suffix.
     */
    private static class GlassfishJNDINameGenerator extends JNDINameGenerator
    {
        private String deploymentName;


        private GlassfishJNDINameGenerator(String deploymentName)
        {
            this.deploymentName = deploymentName;
        }


        private String getBeanName(IElementDef elementDef)
        {
            //java:global/DataCapture_v1/Preference_task/EnterPreferencesBean
            return String.format("java:global/%s/%s/%sBean", deploymentName, elementDef.getComponentName(), elementDef.getElementName());
        }


        private String getRemoteInterface(IElementDef elementDef)
        {
            return String.format("%s.%sRemote", elementDef.getPackageName(), elementDef.getElementName());
        }


        private String getLocalInterface(IElementDef elementDef)
        {
            return String.format("%s.%sLocal", elementDef.getPackageName(), elementDef.getElementName());
        }


        @Override
        public String getRemoteName(IElementDef elementDef)
        {
            //java:global/DataCheck/Data/IdentityBean!demo.data.IdentityRemote
            return String.format("%s!%s", getBeanName(elementDef), getRemoteInterface(elementDef));
        }


        @Override
        public String getLocalName(IElementDef elementDef)
        {
            //java:global/DataCheck/Data/IdentityBean!demo.data.IdentityLocal
            return String.format("%s!%s", getBeanName(elementDef), getLocalInterface(elementDef));
        }
    }

    /**
     * Differs from the GlassFish form only in local names: remote names are global and include the
     * deployment, while local names use java:app and drop it, resolving within the calling
     * application.
     */
    private static class JavaEE6JNDINameGenerator extends JNDINameGenerator
    {
        private String deploymentName;


        private JavaEE6JNDINameGenerator(String deploymentName)
        {
            this.deploymentName = deploymentName;
        }


        private String getBeanName(IElementDef elementDef)
        {
            //Preference_task/EnterPreferencesBean
            return String.format("%s/%sBean", elementDef.getComponentName(), elementDef.getElementName());
        }


        private String getRemoteInterface(IElementDef elementDef)
        {
            return String.format("%s.%sRemote", elementDef.getPackageName(), elementDef.getElementName());
        }


        private String getLocalInterface(IElementDef elementDef)
        {
            return String.format("%s.%sLocal", elementDef.getPackageName(), elementDef.getElementName());
        }


        @Override
        public String getRemoteName(IElementDef elementDef)
        {
            //java:global/DataCheck/Data/IdentityBean!demo.data.IdentityRemote
            return String.format("java:global/%s/%s!%s", deploymentName, getBeanName(elementDef), getRemoteInterface(elementDef));
        }


        @Override
        public String getLocalName(IElementDef elementDef)
        {
            //java:app/Data/IdentityBean!demo.data.IdentityLocal
            return String.format("java:app/%s!%s", getBeanName(elementDef), getLocalInterface(elementDef));
        }
    }
}
