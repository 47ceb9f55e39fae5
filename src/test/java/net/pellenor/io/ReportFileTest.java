/*
 * Exercises ReportFile, which addresses files by URI. It covers opening for fresh or appending
 * writes, existence checks, directory creation and copying, and inserting a string or a whole file
 * at an anchor in an existing file. Each insert returns the anchor's position, or -1 with the file
 * left as it was when the anchor is absent.
 */
package net.pellenor.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReportFileTest
{
    @TempDir
    Path directory;

    private final ReportFile reportFile = new ReportFile();

    /**
     * A directory's URI ends with a slash, so the name is appended raw and "my report.txt" keeps
     * its space unescaped.
     */
    private String uri(String name)
    {
        return directory.toUri() + name;
    }

    @Test
    void writesAReportFileAndAppendsOnReopen() throws IOException
    {
        Files.writeString(directory.resolve("my report.txt"), "old");

        // openNew replaces the old content. write adds a newline and writeBytes does not.
        // writeHexBytes turns "0a" and "FF" into bytes 10 and 0xFF, while "zz41" adds nothing.
        reportFile.openNew(uri("my report.txt"));
        reportFile.write("line");
        reportFile.writeBytes("a;");
        reportFile.writeHexBytes("0aFFzz41");
        reportFile.close();
        // open keeps the existing content and appends to it.
        reportFile.open(uri("my report.txt"));
        reportFile.writeBytes("b");
        reportFile.close();

        assertArrayEquals(new byte[] { 'l', 'i', 'n', 'e', '\n', 'a', ';', 10, (byte) 0xFF, 'b' },
            Files.readAllBytes(directory.resolve("my report.txt")));
    }

    @Test
    void checksMakesAndCopiesFilesAndDirectories() throws IOException
    {
        Files.writeString(directory.resolve("a.txt"), "A");

        assertTrue(reportFile.exists(uri("a.txt")));
        assertFalse(reportFile.exists(uri("b.txt")));
        assertTrue(reportFile.mkdir(uri("copies")));
        // mkdir also reports true when the directory already exists.
        assertTrue(reportFile.mkdir(uri("copies")));
        assertTrue(reportFile.copy(uri("a.txt"), uri("copies/b.txt")));
        assertTrue(reportFile.mkdir(uri("flat")));
        assertTrue(reportFile.copyDir(uri("copies"), uri("flat")));

        assertEquals("A", Files.readString(directory.resolve("copies/b.txt")));
        assertEquals("A", Files.readString(directory.resolve("flat/b.txt")));
    }

    @Test
    void insertsAStringBeforeAnAnchorAloneOrBehindOneOrTwoMarkers() throws IOException
    {
        Path file = Files.writeString(directory.resolve("f.txt"), "{X}a{X}b{X}c{X}");

        // Each returned value is the anchor's index before insertion. "{X}" is first at 0. In
        // "1{X}a{X}…" the first "{X}" after "a" is at 5, and after both "a" and "b" it is at 10.
        assertEquals(0, reportFile.insertStringInFile("1", "{X}", uri("f.txt"), ".bak"));
        assertEquals(5, reportFile.insertStringInFile("2", "a", "{X}", uri("f.txt"), ".bak"));
        assertEquals(10, reportFile.insertStringInFile("3", "a", "b", "{X}", uri("f.txt"), ".bak"));

        assertEquals("1{X}a2{X}b3{X}c{X}", Files.readString(file));
    }

    @Test
    void insertsAWholeFileAfterTheBehindStringSkippingAnAnchorInsideIt() throws IOException
    {
        Files.writeString(directory.resolve("part.txt"), "P");
        Path file = Files.writeString(directory.resolve("f.txt"), "/*==head /*== tail");

        // The anchor also occurs inside the behind string at 0. The search starts after that
        // string and finds the anchor at 9, where "P" goes.
        assertEquals(9, reportFile.insertFileInFile(uri("part.txt"), "/*==head", "/*==", uri("f.txt"), ".bak"));

        assertEquals("/*==head P/*== tail", Files.readString(file));
    }

    @Test
    void insertsIntoAFileOverOneMebibyteWithNonAsciiTextAndInsertsAnEmptyFile() throws IOException
    {
        String text = "\u00e9-".repeat(600_000);
        Path file = Files.write(directory.resolve("f.txt"), (text + "{X}").getBytes());
        Files.writeString(directory.resolve("empty.txt"), "");

        // Positions count characters, not bytes. The 600,000 two-character repeats put "{X}" at
        // 1,200,000, and after "1" is inserted it sits at 1,200,001. Inserting the empty file
        // leaves the content unchanged.
        assertEquals(1_200_000, reportFile.insertStringInFile("1", "{X}", uri("f.txt"), ".bak"));
        assertEquals(1_200_001, reportFile.insertFileInFile(uri("empty.txt"), "-", "{X}", uri("f.txt"), ".bak"));

        assertArrayEquals((text + "1{X}").getBytes(), Files.readAllBytes(file));
    }

    @Test
    void aMissingAnchorLeavesTheFileUnchanged() throws IOException
    {
        Files.writeString(directory.resolve("part.txt"), "P");
        Path file = Files.writeString(directory.resolve("f.txt"), "abc");

        assertEquals(-1, reportFile.insertStringInFile("1", "{X}", uri("f.txt"), ".bak"));
        assertEquals(-1, reportFile.insertStringInFile("1", "a", "{X}", uri("f.txt"), ".bak"));
        assertEquals(-1, reportFile.insertStringInFile("1", "a", "b", "{X}", uri("f.txt"), ".bak"));
        // Here "a" is found but no "{X}" follows, which still gives -1.
        assertEquals(-1, reportFile.insertFileInFile(uri("part.txt"), "a", "{X}", uri("f.txt"), ".bak"));

        assertEquals("abc", Files.readString(file));
    }
}
