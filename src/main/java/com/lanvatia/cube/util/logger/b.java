package com.lanvatia.cube.util.logger;

/**
 * The log as the core classes call it; hands on to Logger2.
 */
public final class b {

    private b() {
    }

    /**
     * The method names do not follow the levels: b logs info, c debug, d error.
     */
    public static void b(Throwable throwable, String message) {
        Logger2.info(throwable, message);
    }

    public static void c(Throwable throwable, String message) {
        Logger2.debug(throwable, message);
    }

    public static void d(Throwable throwable, String message) {
        Logger2.error(throwable, message);
    }
}
