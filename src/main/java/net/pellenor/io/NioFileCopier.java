package net.pellenor.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies one file with java.nio, replacing an existing destination.
 */
public class NioFileCopier
{
    /**
     * Returns false when the copy fails, so callers can stop at the first failure.
     */
    public boolean copy(File source, File destination)
    {
        try
        {
            Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }
}
