package com.lanvatia.cube.util;

/**
 * Whether the configuration patterns (Key, Native, Vad) check their values before writing them.
 */
public final class CheckSwitch {

    /**
     * Private with no setter, so isEnabled() always returns true.
     */
    private static boolean enabled = true;

    private CheckSwitch() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
