/*
 * Each public method guards one android.util.Log call with isLogged, and every message uses the
 * same tag. isLogged reads CoreConfig.debugEnabled and CoreConfig.logLevel on every call, so
 * changing either one takes effect on the next message.
 */
package com.lanvatia.cube.util.logger;

import android.util.Log;

import com.lanvatia.core.CoreConfig;
import com.lanvatia.cube.util.LogLevel;

/**
 * The SDK's log: written to the Android log while CoreConfig.debugEnabled is on, from
 * CoreConfig.logLevel up.
 */
public final class Logger2 {

    private static final String TAG = "Lanvatia";

    private Logger2() {
    }

    public static void verbose(Throwable throwable, String message) {
        if (isLogged(LogLevel.verbose)) {
            Log.v(TAG, message, throwable);
        }
    }

    public static void trace(Throwable throwable, String message) {
        if (isLogged(LogLevel.trace)) {
            // There is no separate Android priority for trace, so it is written at verbose
            // priority. It is still filtered as its own level.
            Log.v(TAG, message, throwable);
        }
    }

    public static void debug(Throwable throwable, String message) {
        if (isLogged(LogLevel.debug)) {
            Log.d(TAG, message, throwable);
        }
    }

    public static void info(Throwable throwable, String message) {
        if (isLogged(LogLevel.info)) {
            Log.i(TAG, message, throwable);
        }
    }

    public static void warn(Throwable throwable, String message) {
        if (isLogged(LogLevel.warn)) {
            Log.w(TAG, message, throwable);
        }
    }

    public static void error(Throwable throwable, String message) {
        if (isLogged(LogLevel.error)) {
            Log.e(TAG, message, throwable);
        }
    }

    private static boolean isLogged(LogLevel level) {
        // Levels are compared by their order of declaration in LogLevel. Example: with logLevel
        // set to info (ordinal 3), debug (2) is dropped and warn (4) is written.
        return CoreConfig.debugEnabled && level.ordinal() >= CoreConfig.logLevel.ordinal();
    }
}
