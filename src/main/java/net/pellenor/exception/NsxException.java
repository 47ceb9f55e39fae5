/*
 * Unchecked base exception offering the message, message-with-cause and cause-only constructors of
 * RuntimeException.
 */
package net.pellenor.exception;

/**
 * NSX unchecked base exception
 */
public class NsxException extends RuntimeException {
public NsxException(String message) {
	super(message);
}

public NsxException(String message, Throwable cause) {
	super(message, cause);
}

public NsxException(Throwable cause) {
	super(cause);
}
}
