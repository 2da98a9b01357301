package com.lanvatia.cube.util.logger;

/**
 * The log as the core classes call it; hands on to Logger2.
 */
public final class CoreLogger {

    /**
     * No instances are made. Every call passes the throwable, which the core callers give as null,
     * straight to Logger2.
     */
    private CoreLogger() {
    }

    public static void info(Throwable throwable, String message) {
        Logger2.info(throwable, message);
    }

    public static void debug(Throwable throwable, String message) {
        Logger2.debug(throwable, message);
    }

    public static void error(Throwable throwable, String message) {
        Logger2.error(throwable, message);
    }
}
