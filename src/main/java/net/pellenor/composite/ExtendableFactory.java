/*
 * Contract for factories that accept more model extension providers.
 */
package net.pellenor.composite;

public interface ExtendableFactory {
public void addExtensionProvider(ModelExtensionProvider extensionProvider);
}
