/*
 * Runs FileInserter.main on two JUnit temporary directories with component Shop, a target type and
 * a source extension. It checks how the text of a source file under src or cocoon/WEB-INF/classes
 * is inserted into the matching .java or .xsl file. Each test writes its files, runs one or more
 * times and compares the whole destination text.
 */
package net.pellenor.io;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileInserterTest
{
    @TempDir
    Path source;

    @TempDir
    Path destination;

    private Path write(Path directory, String relativePath, String text) throws IOException
    {
        Path file = directory.resolve(relativePath);
        // Creates missing parent directories, so nested paths such as cocoon/WEB-INF/classes can
        // be written directly.
        Files.createDirectories(file.getParent());
        return Files.writeString(file, text);
    }

    private void run(String type, String extension)
    {
        FileInserter.main(new String[] { source.toString(), destination.toString(), "Shop", type, extension });
    }

    @Test
    void insertsBusinessMethodsBeforeTheMarkerThatFollowsTheBusinessLine() throws IOException
    {
        write(source, "src/Shop.cbm", "    void sell() {}\n");
        // The body goes just before the End marker that follows the business line, not before the
        // Fields marker that appears first.
        Path java = write(destination, "src/Shop.java",
            "class Shop {\n    /*====== Fields\n    /*========== Business methods\n    /*====== End\n}\n");

        run("java", "cbm");

        assertEquals("class Shop {\n    /*====== Fields\n    /*========== Business methods\n"
            + "    void sell() {}\n    /*====== End\n}\n", Files.readString(java));
    }

    @Test
    void insertsNamedQueriesAndStyleSheetFragments() throws IOException
    {
        write(source, "src/Shop.cnq", "  Q;\n");
        Path java = write(destination, "src/Shop.java", "  // anchor:named-queries:start\n  // anchor:named-queries:end\n");
        write(source, "cocoon/WEB-INF/classes/Shop.cdf", "D");
        write(source, "cocoon/WEB-INF/classes/Shop.cbm", "B");
        Path xsl = write(destination, "cocoon/WEB-INF/classes/Shop.xsl",
            "<xsp:logic>\n    </xsp:logic>:get-confirm<xsl:template/>");

        run("java", "cnq");
        run("xsl", "cdf");
        run("xsl", "cbm");

        // The named query text goes between the start and end anchors.
        assertEquals("  // anchor:named-queries:start\n  Q;\n  // anchor:named-queries:end\n", Files.readString(java));
        // The cdf text lands right after the opening xsp:logic line and the cbm text right after
        // :get-confirm, so each extension has its own anchor in the same xsl file.
        assertEquals("<xsp:logic>\nD    </xsp:logic>:get-confirmB<xsl:template/>", Files.readString(xsl));
    }

    @Test
    void unknownTypeOrExtensionChangesNothing() throws IOException
    {
        write(source, "src/Shop.cbm", "X");
        Path java = write(destination, "src/Shop.java", "    /*========== Business\n    /*======\n");

        // txt is not a known type, and the java/cdf and xsl/cnq runs also leave the java file as
        // it was; no run throws out of main.
        run("txt", "cbm");
        run("java", "cdf");
        run("xsl", "cnq");

        assertEquals("    /*========== Business\n    /*======\n", Files.readString(java));
    }
}
