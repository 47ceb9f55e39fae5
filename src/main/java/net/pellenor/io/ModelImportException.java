package net.pellenor.io;

/**
 * Unchecked exception for failures while importing models.
 */
public class ModelImportException extends RuntimeException {

public ModelImportException(String message) {
	super(message);
}

public ModelImportException(String message, Throwable cause) {
	super(message, cause);
}

}
