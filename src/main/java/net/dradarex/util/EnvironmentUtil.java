/*
 * Reads process environment variables, handling an unset variable in one of three ways: it returns
 * a caller default, throws an unchecked exception, or returns an empty Option.
 */
package net.dradarex.util;

@Deprecated
public final class EnvironmentUtil {

    private EnvironmentUtil() {
    }

    public static String getEnvOrDefault(String variableName, String defaultValue) {
        String value = System.getenv(variableName);
        // Only null, meaning the variable is unset, selects the default.
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }
    
    public static String getEnv(String variableName) {
        String value = System.getenv(variableName);
        if (value != null) {
            return value;
        } else {
            // RuntimeException is unchecked, so callers need no throws clause, and an unset
            // variable ends the call chain unless it is caught.
            throw new RuntimeException("Environment variable '" +variableName+ "' is not defined.");
        }        
    }
    
    /**
     * Returns the value of an environment variable. If none exists, Options.none()
     * is returned.
     * @param variableName
     * @return
     */
    public static Options.Option<String> getEnvOpt(String variableName) {
        String value = System.getenv(variableName);
        if (value == null) {
           return Options.none();
        } else {
            return Options.some(value);
        }
    }
}
