/*
 * Tests JNDINameGenerator, which is created for an application server and a deployment and derives
 * remote and local JNDI names for an element def. It also checks how the default application
 * server is chosen from a classpath resource.
 */
package net.pellenor.jndi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.pellenor.metadata.DataElementDef;
import net.pellenor.metadata.IElementDef;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JNDINameGeneratorTest
{
    /**
     * A data element of component "Data" in package "demo.data". Every expected name is built from
     * these three values and the deployment "Shop".
     */
    private final IElementDef identity = new DataElementDef("Data", "demo.data", "Identity");

    private void assertNames(String appServer, String remoteName, String localName)
    {
        JNDINameGenerator generator = JNDINameGenerator.createNameGenerator(appServer, "Shop");

        assertEquals(remoteName, generator.getRemoteName(identity));
        assertEquals(localName, generator.getLocalName(identity));
    }

    @Test
    void eachApplicationServerHasItsOwnNaming()
    {
        assertNames("JONAS", "demo.data.IdentityBean_demo.data.IdentityRemote@Remote",
            "demo.data.IdentityBean_demo.data.IdentityLocal@Local");
        assertNames("WEBSPHERE", "ejb/Shop/Data.jar/IdentityBean#demo.data.IdentityRemote",
            "ejblocal:Shop/Data.jar/IdentityBean#demo.data.IdentityLocal");
        assertNames("GLASSFISH", "java:global/Shop/Data/IdentityBean!demo.data.IdentityRemote",
            "java:global/Shop/Data/IdentityBean!demo.data.IdentityLocal");
        assertNames("TOMEE", "demo.data.IdentityBeanRemote", "demo.data.IdentityBeanLocal");
        assertNames("JAVAEE6", "java:global/Shop/Data/IdentityBean!demo.data.IdentityRemote",
            "java:app/Data/IdentityBean!demo.data.IdentityLocal");
    }

    @Test
    void theDefaultServerIsReadFromTheResourceElseJonas(@TempDir Path resources) throws Exception
    {
        // On the test classpath the default is JONAS.
        assertEquals("JONAS", JNDINameGenerator.getDefaultApplicationServer());

        Files.createDirectories(resources.resolve("appserver"));
        Files.writeString(resources.resolve("appserver/DefaultAppServer.properties"), "appServer=TOMEE\n");
        URL classes = JNDINameGenerator.class.getProtectionDomain().getCodeSource().getLocation();
        // A new loader with no parent loads the class again from its own location plus the
        // temporary directory. As a distinct class it sees appserver/DefaultAppServer.properties
        // there and reports TOMEE.
        try (URLClassLoader loader = new URLClassLoader(new URL[] { classes, resources.toUri().toURL() }, null))
        {
            Class<?> generator = loader.loadClass(JNDINameGenerator.class.getName());

            assertEquals("TOMEE", generator.getMethod("getDefaultApplicationServer").invoke(null));
        }
    }
}
