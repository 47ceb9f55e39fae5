package net.dradarex.logging;

public final class LoggerFactory {

    private LoggerFactory() {
    }

    /**
     * A logger named after the class, handing on to java.util.logging.
     */
    public static Logger getLogger(Class<?> type) {
        return new Logger(java.util.logging.Logger.getLogger(type.getName()));
    }
}
