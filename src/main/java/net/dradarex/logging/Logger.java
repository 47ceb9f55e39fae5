/*
 * Wraps a java.util.logging logger so that every debug call logs at FINE. Callers can test
 * isDebugEnabled first to avoid building a message that FINE would discard.
 */
package net.dradarex.logging;

import java.util.logging.Level;

/**
 * Hands debug messages on to java.util.logging at level FINE.
 */
public final class Logger {

    private final java.util.logging.Logger delegate;

    Logger(java.util.logging.Logger delegate) {
        this.delegate = delegate;
    }

    public boolean isDebugEnabled() {
        return delegate.isLoggable(Level.FINE);
    }

    public void debug(String message) {
        delegate.fine(message);
    }

    public void debug(String message, Throwable throwable) {
        delegate.log(Level.FINE, message, throwable);
    }
}
