package net.pellenor.composite;

import java.util.List;
import java.util.Map;

import net.pellenor.projection.CompositeProjection;

/**
 * This allows a composite to be extendable, by containing child elements in "Extensions"
 * Implementing classes should delegate these methods to a model-contained "Extensions" type element
 */
public interface ExtendableComposite {

/**
 * Stores a list of child elements under an extension name.
 */
public void addExtension(String extensionName, List<CompositeProjection> extension);

/**
 * Returns the child elements stored under one extension name.
 */
public List<CompositeProjection> getExtension(String extensionName);

/**
 * All extensions, keyed by extension name.
 */
public Map<String, List<CompositeProjection>> getExtensions();
}
