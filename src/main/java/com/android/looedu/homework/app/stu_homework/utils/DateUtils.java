/*
 * Computes week and month boundaries from the device clock and default time zone: a week runs
 * Monday to Sunday, the Sunday end is derived from the Monday start, and month starts move by
 * whole months.
 */
package com.android.looedu.homework.app.stu_homework.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 周、月的起止时间（一周从周一开始）
 */
public class DateUtils {

    /**
     * 格式化为 yyyy-MM-dd
     */
    public static String formatData(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 本周一 00:00:00
     */
    public static Date getTimesWeekmorning() {
        return getLastWeekMonday(0);
    }

    /**
     * 本周日 23:59:59
     */
    public static Date getTimesWeeknight() {
        return getLastWeekSunday(0);
    }

    /**
     * 相对本周第weekIndex周的周一 00:00:00（-1为上周，1为下周）
     */
    public static Date getLastWeekMonday(int weekIndex) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Calendar.SUNDAY为1，周日算作一周的最后一天
        int daysFromMonday = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // A weekIndex of -1 goes back 7 more days, to the previous Monday.
        cal.add(Calendar.DAY_OF_MONTH, -daysFromMonday + weekIndex * 7);
        return cal.getTime();
    }

    /**
     * 相对本周第weekIndex周的周日 23:59:59
     */
    public static Date getLastWeekSunday(int weekIndex) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getLastWeekMonday(weekIndex));
        cal.add(Calendar.DAY_OF_MONTH, 6);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        // Milliseconds stay 0 from the Monday, so the end is 23:59:59.000.
        return cal.getTime();
    }

    /**
     * 本月第一天 00:00:00
     */
    public static Date getTimesMonthmorning() {
        return getLastMonthMoring(0);
    }

    /**
     * 相对本月第monthIndex个月的第一天 00:00:00（-6为六个月前）
     */
    public static Date getLastMonthMoring(int monthIndex) {
        Calendar cal = Calendar.getInstance();
        // The day is set to 1 before the month shift, so the shift cannot clamp: from March 31,
        // the result is Feb 1, not a date near Feb 28.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.MONTH, monthIndex);
        return cal.getTime();
    }
}
