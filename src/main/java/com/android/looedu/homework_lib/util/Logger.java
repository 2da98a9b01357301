/*
 * Forwards debug, info and error lines to android.util.Log and passes the tag and message through
 * unchanged.
 */
package com.android.looedu.homework_lib.util;

import android.util.Log;

/**
 * The app's log lines.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
