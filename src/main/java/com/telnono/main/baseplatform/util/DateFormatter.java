/*
 * Formats a Calendar's day of week as 周 followed by a Chinese weekday character, and forwards
 * current-time formatting to DateUtil2.formatNow. It is a lazily created singleton; formatWeek and
 * getWeekDay are aliases of formatChineseWeekday.
 */
package com.telnono.main.baseplatform.util;

import android.annotation.SuppressLint;

import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public class DateFormatter {
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd";

    /**
     * Set in the constructor; the weekday methods read their parameter of the same name, not this
     * field.
     */
    Calendar calendar;

    private static class WeekdayHolder {
        static final DateFormatter instance = new DateFormatter();
    }

    public static DateFormatter getInstance() {
        return WeekdayHolder.instance;
    }

    private DateFormatter() {
        calendar = Calendar.getInstance();
    }

    public String formatChineseWeekday(Calendar calendar) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; a Wednesday gives 4 and the result
        // "周三".
        String weekStr = String.valueOf(calendar.get(
                Calendar.DAY_OF_WEEK));

        if ("1".equals(weekStr)) {
            weekStr = "日";
        } else if ("2".equals(weekStr)) {
            weekStr = "一";
        } else if ("3".equals(weekStr)) {
            weekStr = "二";
        } else if ("4".equals(weekStr)) {
            weekStr = "三";
        } else if ("5".equals(weekStr)) {
            weekStr = "四";
        } else if ("6".equals(weekStr)) {
            weekStr = "五";
        } else if ("7".equals(weekStr)) {
            weekStr = "六";
        }

        return  "周" + weekStr;
    }

    public String formatWeek(Calendar calendar) {
        return formatChineseWeekday(calendar);
    }

    public String getWeekDay(Calendar calendar) {
        return formatChineseWeekday(calendar);
    }

    public static String formatNow(String pattern) {
        return DateUtil2.formatNow(pattern);
    }

    public static String formatCurrentDate(String pattern) {
        return DateUtil2.formatNow(pattern);
    }
}
