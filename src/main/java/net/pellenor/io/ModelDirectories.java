/*
 * Lists model files in a directory and imports a whole model directory through a ModelReader.
 * getElementFiles returns the direct entries whose names end with the extension, sorted by name
 * ignoring case. importAllModels resolves the reader's own subdirectory under a root and delegates
 * to importAllFromDirectory. A missing directory yields an empty list, and I/O errors are rethrown
 * as unchecked exceptions.
 */
package net.pellenor.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.pellenor.projection.TreeProjection;

/**
 * XML model-related directory and file utility methods.
 */
public class ModelDirectories {

public static List<Path> getElementFiles(Path elementsDirectory, String fileExtension) {
	// Passing "xml" without the dot throws here; without this check, "xml" would also match a name
	// such as "notxml".
	if (!fileExtension.startsWith(".")) {
		throw new IllegalArgumentException("File extension should start with '.' (e.g. '.xml')");
	}

	if (Files.notExists(elementsDirectory)) {
		return Collections.emptyList();
	}

	// try-with-resources closes the directory stream; Files.list is not recursive, so files in
	// subdirectories are never returned.
	try (Stream<Path> stream = Files.list(elementsDirectory)) {
		return stream
			.filter(path -> path.getFileName().toString().endsWith(fileExtension))
			.sorted(Comparator.comparing(path -> path.getFileName().toString(), String::compareToIgnoreCase))
			.collect(Collectors.toList());
	} catch (IOException e) {
		throw new IllegalStateException("Failed to read model files from directory " + elementsDirectory, e);
	}
}

public static List<Path> getElementFiles(Path elementsDirectory) {
	return getElementFiles(elementsDirectory, ".xml");
}

public static List<File> getElementFiles(File elementsDirectory, String fileExtension) {
	return getElementFiles(elementsDirectory.toPath(), fileExtension).stream()
		.map(Path::toFile)
		.collect(Collectors.toList());
}

public static <TREE extends TreeProjection> List<TREE> importAllModels(Path rootDirectory, ModelReader<TREE> modelReader) {
	Path path = rootDirectory.resolve(modelReader.getModelSubDirectory());
	if (Files.notExists(path)) {
		return Collections.emptyList();
	}

	try {
		return modelReader.importAllFromDirectory(path.toFile());
	}
	catch (IOException e) {
		throw new ModelImportException("Failed to import models from " + path, e);
	}
}

public static <TREE extends TreeProjection> List<TREE> importAllModels(File rootDirectory, ModelReader<TREE> modelReader) {
	return importAllModels(rootDirectory.toPath(), modelReader);
}

}
