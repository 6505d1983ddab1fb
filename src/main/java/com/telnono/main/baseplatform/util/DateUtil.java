/*
 * Formats and parses the API's date and date-time strings. Most helpers build a fresh
 * SimpleDateFormat per call in the default locale and time zone. parse is the common entry for
 * string input, and formatDate and formatTime reformat its result or return the input unchanged
 * when it cannot be read.
 */
package com.telnono.main.baseplatform.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期的格式化与解析。接口返回的时间为 yyyy-MM-dd HH:mm:ss，日期为 yyyy-MM-dd。
 */
public class DateUtil {
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * DATE_PATTERN, DEFAULT_PATTERN and defaultPattern hold the same pattern.
     */
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd";
    public static final String defaultPattern = "yyyy-MM-dd";
    public static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);
    /** 请求头 Date 的格式：北京时间，调用方在后面加 " GMT+0800" */
    public static SimpleDateFormat headerDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
    static {
        // Runs after the field initializers above and fixes the zone, so header times do not
        // follow the device zone; Locale.US keeps day and month names in English.
        headerDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    }

    /** 当前时间按 pattern 格式化 */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** 日期按 pattern 格式化，日期为 null 时返回 "" */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String formatNow(String pattern) {
        return format(pattern);
    }

    public static String getCurrentDate(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static String formatDate(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /** 接口时间转为 yyyy-MM-dd，无法解析时原样返回 */
    public static String formatDate(String str) {
        return formatDate(str, DATE_PATTERN);
    }

    /** 接口时间转为 pattern 格式，无法解析时原样返回 */
    public static String formatDate(String str, String pattern) {
        Date date = parse(str);
        if (date == null) {
            return str;
        }
        return format(date, pattern);
    }

    /** 接口时间转为 yyyy-MM-dd HH:mm，无法解析时原样返回 */
    public static String formatTime(String str) {
        return formatDate(str, "yyyy-MM-dd HH:mm");
    }

    /** month 从 1 开始，结果为 yyyy-MM-dd */
    public static String formatDate(int year, int month, int day) {
        // month is written as given, so pass 1 for January, not the zero-based Calendar.MONTH
        // value.
        return year + "-" + DateUtil2.padTwoDigits(month) + "-" + DateUtil2.padTwoDigits(day);
    }

    /** 依次按 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd 解析，都失败时返回 null */
    public static Date parse(String str) {
        // Input that StringUtil.isBlank accepts returns null at once, so formatDate hands it back
        // unchanged.
        if (StringUtil.isBlank(str)) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATETIME_PATTERN).parse(str);
        } catch (ParseException e) {
            try {
                // SimpleDateFormat.parse accepts a matching prefix, so a date-time without seconds
                // falls to this pattern and keeps only its date; text that matches neither pattern
                // logs a stack trace and yields null.
                return new SimpleDateFormat(DATE_PATTERN).parse(str);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    public static Date parseDate(String str) {
        return parse(str);
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        // Uses the default time zone, so the getters below read local values; a null date throws
        // here.
        calendar.setTime(date);
        return calendar;
    }

    public static int getYear(Date date) {
        return toCalendar(date).get(Calendar.YEAR);
    }

    /** pad 为 true 时补足两位 */
    public static String getMonth(Date date, boolean pad) {
        // Calendar.MONTH counts from 0, hence the + 1: January gives 0 and is shown as 1, or 01
        // when padded.
        return toText(toCalendar(date).get(Calendar.MONTH) + 1, pad);
    }

    public static String getDay(Date date, boolean pad) {
        return toText(toCalendar(date).get(Calendar.DAY_OF_MONTH), pad);
    }

    public static String getHour(Date date, boolean pad) {
        // HOUR_OF_DAY is the 24-hour clock, 0 to 23.
        return toText(toCalendar(date).get(Calendar.HOUR_OF_DAY), pad);
    }

    public static String getMinute(Date date, boolean pad) {
        return toText(toCalendar(date).get(Calendar.MINUTE), pad);
    }

    private static String toText(int value, boolean pad) {
        return pad ? DateUtil2.padTwoDigits(value) : String.valueOf(value);
    }
}
