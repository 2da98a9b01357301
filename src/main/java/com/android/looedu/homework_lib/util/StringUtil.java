package com.android.looedu.homework_lib.util;

public class StringUtil {

    /**
     * True for null, "" and a string of blanks only.
     */
    public static boolean isAllNullOrEmpty(String str) {
        // trim() drops chars up to ' ', so tabs and newlines count as blank.
        return str == null || str.trim().length() == 0;
    }
}
