/*
 * Stand-in for Tencent app-store (YYB) SDK's com.tencent.tmassistantbase.util.TMLog (not served by any
 * registry): its log helper, writing to the Android log.
 */
package com.tencent.tmassistantbase.util;

import android.util.Log;

public class TMLog {

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
