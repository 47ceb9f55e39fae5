package net.pellenor.expansion;

/**
 * Loads configuration items (group/constants) into Configuration system
 */
public interface ConfigurationLoader {
/**
 * Initializes the Configuration system
 */
void init();

/**
 * Loads all Configuration items into the Configuration system
 */
@SuppressWarnings("JavadocReference")
void loadAll();
}
