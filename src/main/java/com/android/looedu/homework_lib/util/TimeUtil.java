package com.android.looedu.homework_lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * A server time "yyyy-MM-dd HH:mm:ss" (anything after the seconds is ignored) as a Date;
     * null when it can't be read.
     */
    public static Date format(String time) {
        if (time == null) {
            return null;
        }
        try {
            // A new formatter on every call because SimpleDateFormat isn't thread-safe; parse
            // reads only the prefix, so a trailing ".0" is ignored. Uses the device's time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", for logs and reports.
     */
    public static String formatForReport(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm", the time the server takes in a query.
     */
    public static String formatForRequest(Date date) {
        // Same as the report format without the seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * "yyyy-MM-dd", the day the server takes in a query and the list shows.
     */
    public static String formatToNetDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Epoch milliseconds in the given pattern, e.g. "yyyy年MM月dd日".
     */
    public static String parseTimeToYMD(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
