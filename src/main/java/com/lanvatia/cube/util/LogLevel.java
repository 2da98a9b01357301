package com.lanvatia.cube.util;

/**
 * Levels of the SDK's log, lowest first; Logger2 writes what is at or above CoreConfig.logLevel.
 */
public enum LogLevel {
    /**
     * Order matters: Logger2 compares ordinal(), so a new level goes in by rank.
     */
    verbose,
    trace,
    debug,
    info,
    warn,
    error
}
