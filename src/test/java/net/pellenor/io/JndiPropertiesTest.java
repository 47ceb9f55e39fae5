/*
 * Checks JndiProperties against the properties files in the directory that JNDI_PROPS_URI names.
 * It covers loading by file name, loading by URI, and how getProperties follows the latest load.
 */
package net.pellenor.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * JNDI_PROPS_URI, set by the build, names src/test/resources/jndi/.
 */
class JndiPropertiesTest
{
    /**
     * getProperties returns the result of the latest loadProperties call, so each test loads
     * before reading it.
     */
    private final JndiProperties jndiProperties = JndiProperties.getJndiProperties();

    @Test
    void loadsAFileFromTheDirectoryThatJndiPropsUriNames()
    {
        assertEquals("TOMEE", jndiProperties.loadProperties("Shop_Task.props").getProperty("nsx.jndi.name.generator"));
        assertEquals("TOMEE", jndiProperties.getProperties().getProperty("nsx.jndi.name.generator"));
    }

    @Test
    void aMissingFileGivesNullAndClearsTheLastProperties()
    {
        jndiProperties.loadProperties("Shop_Task.props");

        // A failed load returns null and also resets getProperties to null, even after the
        // successful load just above.
        assertNull(jndiProperties.loadProperties("Shop_Missing.props"));
        assertNull(jndiProperties.getProperties());
        assertNull(jndiProperties.loadPropertiesFromUri("file:/no/such/dir/x.props"));
    }

    @Test
    void loadsAFileFromAFileUriWithSpaces(@TempDir Path directory) throws IOException
    {
        // The directory name holds a space, which stays unescaped in the "file:" URI built below.
        Path file = Files.writeString(Files.createDirectories(directory.resolve("my props")).resolve("a.props"), "key=value\n");

        assertEquals("value", jndiProperties.loadPropertiesFromUri("file:" + file).getProperty("key"));
    }
}
