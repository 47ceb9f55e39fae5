/*
 * Tests ModelDirectories, which finds a model reader's subdirectory under a root, hands it to the
 * reader and lists files by extension. A stub reader builds one model per matching file, so the
 * imported names show which files were seen and in what order. A call counter and a deliberate
 * IOException show when the reader is skipped and how its failures are wrapped.
 */
package net.pellenor.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.projection.TreeProjection;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModelDirectoriesTest
{
    /**
     * JUnit gives each test a fresh empty directory, so "models" exists only if the test creates
     * it.
     */
    @TempDir
    Path root;

    private static class Model implements TreeProjection
    {
        final String name;

        Model(String name)
        {
            this.name = name;
        }
    }

    /**
     * Reads one model per ".xml" file of its subdirectory, named after the file.
     */
    private static class FileNameReader implements ModelReader<Model>
    {
        /**
         * Counts calls so that a test can prove the reader was never asked to read.
         */
        int calls;

        @Override
        public List<Model> importAllFromDirectory(File rootDirectory) throws IOException
        {
            calls++;
            // Fails unless b.xml is present, so a test provokes an IOException by writing only
            // a.xml.
            if (!new File(rootDirectory, "b.xml").exists())
                throw new IOException("unreadable");
            return ModelDirectories.getElementFiles(rootDirectory, ".xml").stream()
                .map(file -> new Model(file.getName()))
                .collect(Collectors.toList());
        }

        @Override
        public List<Model> importFromGroupFile(InputStream inputStream)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getModelSubDirectory()
        {
            // importAllModels resolves this name under the root, so the stub reads root/models.
            return "models";
        }
    }

    private Path models(String... names) throws IOException
    {
        Path directory = Files.createDirectories(root.resolve("models"));
        for (String name : names)
            Files.writeString(directory.resolve(name), "<model/>");
        return directory;
    }

    @Test
    void importsAllModelsOfTheReadersSubdirectorySortedIgnoringCase() throws IOException
    {
        // Only "b.xml" and "A.xml" end in ".xml", since "cxml" lacks the dot. Sorting ignores
        // case, so "A.xml" comes before "b.xml".
        models("b.xml", "A.xml", "notes.txt", "cxml");

        List<Model> imported = ModelDirectories.importAllModels(root, new FileNameReader());

        assertEquals(List.of("A.xml", "b.xml"), imported.stream().map(model -> model.name).collect(Collectors.toList()));
    }

    @Test
    void listsFilesByExtensionAndRejectsAnExtensionWithoutItsDot() throws IOException
    {
        Path directory = models("b.XML", "a.xml", "c.cbm");

        assertEquals(List.of(directory.resolve("c.cbm")), ModelDirectories.getElementFiles(directory, ".cbm"));
        // Without an extension ".xml" applies, and matching is case-sensitive, so "b.XML" is left
        // out.
        assertEquals(List.of(directory.resolve("a.xml")), ModelDirectories.getElementFiles(directory));
        assertThrows(IllegalArgumentException.class, () -> ModelDirectories.getElementFiles(directory, "xml"));
    }

    @Test
    void aMissingDirectoryGivesAnEmptyListWithoutCallingTheReader()
    {
        FileNameReader reader = new FileNameReader();

        assertTrue(ModelDirectories.getElementFiles(root.resolve("missing")).isEmpty());
        // With no models subdirectory under the root the result is empty and the reader's counter
        // stays at 0.
        assertTrue(ModelDirectories.importAllModels(root.toFile(), reader).isEmpty());
        assertEquals(0, reader.calls);
    }

    @Test
    void aReadersIOExceptionBecomesModelImportException() throws IOException
    {
        models("a.xml");

        ModelImportException exception = assertThrows(ModelImportException.class,
            () -> ModelDirectories.importAllModels(root, new FileNameReader()));

        // The wrapping exception names the models directory and keeps the reader's IOException as
        // its cause.
        assertTrue(exception.getMessage().contains(root.resolve("models").toString()));
        assertSame(IOException.class, exception.getCause().getClass());
    }
}
