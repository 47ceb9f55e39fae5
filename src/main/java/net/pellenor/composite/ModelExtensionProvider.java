/*
 * Supplies a model reader and a model writer for each extension name, with the writer bound to a
 * top-level directory, and reports the set of extension names through getExtensions.
 */
package net.pellenor.composite;

import java.nio.file.Path;
import java.util.Set;

import net.pellenor.io.ModelReader;
import net.pellenor.io.ModelWriter;
import net.pellenor.projection.TreeProjection;

public interface ModelExtensionProvider  {
	
	public <EXT extends TreeProjection> ModelWriter<EXT> getModelWriter(String extension, Path topLevelDirectory);
	public <EXT extends TreeProjection> ModelReader<EXT> getModelReader(String extension);

	Set<String> getExtensions();
}
