/*
 * Unchecked exception for model export failures, with message-only and message-with-cause
 * constructors.
 */
package net.pellenor.io;

public class ModelExportException extends RuntimeException {

public ModelExportException(String message) {
	super(message);
}

public ModelExportException(String message, Throwable cause) {
	super(message, cause);
}

}
