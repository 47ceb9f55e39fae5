/*
 * Exercises DirUtil on a small tree built fresh for each test inside a JUnit temporary directory.
 * The tree has a.txt at the top, b.txt two levels down in sub/deep, and an empty directory
 * empty/inner. Copy, move, skip-empty copy, file search and delete therefore each meet a top-level
 * file, a nested file and a directory that holds no files.
 */
package net.dradarex.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DirUtilTest {

    @TempDir
    Path directory;

    private File tree() throws IOException {
        File source = DirUtil.createDirectory(directory.toFile(), "source");
        Files.writeString(source.toPath().resolve("a.txt"), "A");
        // ensureParentExists creates sub/deep, so b.txt can be written; ensureDirectoryExists
        // below creates empty/inner itself.
        DirUtil.ensureParentExists(new File(source, "sub/deep/b.txt"));
        Files.writeString(source.toPath().resolve("sub/deep/b.txt"), "B");
        DirUtil.ensureDirectoryExists(new File(source, "empty/inner"));
        return source;
    }

    @Test
    void copiesMovesAndDeletesATree() throws IOException {
        File source = tree();
        File copy = new File(directory.toFile(), "copy");
        File moved = new File(directory.toFile(), "moved");

        assertTrue(DirUtil.copyDirectoryRecursively(source, copy));
        // The copy is moved, not the source, so source stays available; the asserts then show the
        // move kept both the nested file and the empty directory and removed copy.
        assertTrue(DirUtil.moveDirectory(copy, moved));

        assertEquals("B", Files.readString(moved.toPath().resolve("sub/deep/b.txt")));
        assertTrue(new File(moved, "empty/inner").isDirectory());
        assertFalse(copy.exists());
        DirUtil.deleteDirectory(moved);
        assertFalse(moved.exists());
    }

    @Test
    void skipsEmptyDirectoriesAndFindsFilesDeepInATree() throws IOException {
        File source = tree();
        File copy = new File(directory.toFile(), "copy");

        // Files are copied, but empty holds only a directory with no files, so none of it is
        // copied.
        assertTrue(DirUtil.copyDirectoryRecursivelySkipEmptyDirectories(source, copy));

        assertEquals("A", Files.readString(copy.toPath().resolve("a.txt")));
        assertTrue(new File(copy, "sub/deep/b.txt").isFile());
        assertFalse(new File(copy, "empty").exists());
        // sub holds no file directly, only sub/deep/b.txt, yet both checks are true, so both look
        // through nested directories.
        assertTrue(DirUtil.containsAtLeastOneFile(new File(source, "sub")));
        assertTrue(DirUtil.containsFilesRecursively(new File(source, "sub")));
        assertFalse(DirUtil.containsAtLeastOneFile(new File(source, "empty")));
        assertFalse(DirUtil.containsFilesRecursively(new File(source, "empty")));
    }

    @Test
    void aFailedCopyStopsTheMoveAndKeepsTheSource() throws IOException {
        File source = tree();
        File destination = new File(directory.toFile(), "destination");
        // a.txt exists as a directory in the destination, so the source file a.txt cannot be
        // copied over it.
        DirUtil.ensureParentExists(new File(destination, "a.txt/blocker.txt"));
        Files.writeString(destination.toPath().resolve("a.txt/blocker.txt"), "X");

        // The move reports false when its copy fails, and the check below shows that a failed move
        // keeps the source file.
        assertFalse(DirUtil.moveDirectory(source, destination));
        // A missing source directory makes the copy return false rather than throw.
        assertFalse(DirUtil.copyDirectoryRecursively(new File(directory.toFile(), "missing"), destination));

        assertTrue(new File(source, "a.txt").isFile());
    }

    @Test
    void makesATemporaryDirectoryAndJoinsFolderNames() throws IOException {
        File temporary = DirUtil.createTempDirectory("dirutil", ".tmp");
        try {
            assertTrue(temporary.isDirectory());
        } finally {
            // The finally block deletes the temporary directory even if the assertion fails.
            DirUtil.deleteDirectory(temporary);
        }
        String separator = File.separator;
        // File.separator keeps the test platform-independent; addSubFolder appends the name plus a
        // trailing separator to a base that already ends in one.
        assertEquals("base" + separator + "sub" + separator, DirUtil.addSubFolder("base" + separator, "sub"));
    }
}
