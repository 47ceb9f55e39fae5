/*
 * Reads tree projection models either from a root directory or from one group-file stream, and
 * names the model subdirectory it uses.
 */
package net.pellenor.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.pellenor.projection.TreeProjection;

public interface ModelReader<TREE extends TreeProjection> {

List<TREE> importAllFromDirectory(File rootDirectory) throws IOException;

List<TREE> importFromGroupFile(InputStream inputStream);

String getModelSubDirectory();

}
