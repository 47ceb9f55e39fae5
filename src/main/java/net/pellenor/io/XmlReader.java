/*
 * Reads a tree projection from a folder, a file or a stream. Unlike the other two, the stream
 * variant declares no IOException.
 */
package net.pellenor.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.pellenor.projection.TreeProjection;

public interface XmlReader<TREE extends TreeProjection> extends ModelReader<TREE>
{
    TREE importFromDirectory(File folder) throws IOException;
    TREE importFromFile(File file) throws IOException;
    TREE importFromFile(InputStream stream);
}
