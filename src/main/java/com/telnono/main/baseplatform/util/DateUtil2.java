/*
 * Formats, parses and converts date and time strings: shared SimpleDateFormat instances for common
 * patterns, reformatting of "yyyy-MM-dd HH:mm:ss" text, current-time formatting, colon-separated
 * times to counts, seconds to clock text and a relative "time ago" label. reformatDate, parseDate
 * and friendlyTime print parse failures and return null or "" instead of throwing. Several methods
 * only forward: toSeconds and countdownSeconds to timeToMinutes, formatSeconds to formatDuration,
 * formatTime to friendlyTime, padZero to padTwoDigits.
 */
package com.telnono.main.baseplatform.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil2 {
    //yyyy-MM-dd HH:mm:ss
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    //MM-dd HH:mm
    public static SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * These formatters are static and shared, and SimpleDateFormat keeps mutable state, so each
     * instance must be used by one thread at a time.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The same object as dateFormat, not a copy.
     */
    public static SimpleDateFormat DATE_FORMAT = dateFormat;
    //MM月dd日 HH:mm:ss
    public static SimpleDateFormat chineseMonthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm:ss");
    //M-dd HH:mm
    public static SimpleDateFormat shortMonthDayTimeFormat = new SimpleDateFormat("M-dd HH:mm");
    //HH:mm
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    //yyyyMMddHHmmssSSS
    public static SimpleDateFormat compactTimestampFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");

    public static String reformatDate(String str, String newFormat) {
        String ret = null;

        try {
            //"yyyy-MM-dd HH:mm:ss"
            Calendar cal = new GregorianCalendar();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Input must match yyyy-MM-dd HH:mm:ss; a mismatch or an invalid newFormat lands in
            // the catch and the method returns null.
            cal.setTime(format.parse(str));

            SimpleDateFormat f2 = new SimpleDateFormat(newFormat);
            ret = f2.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static String padTwoDigits(int num) {
        // Negative numbers collapse to "00", 0 to 9 get a leading zero, and 10 or more are
        // returned as is, so 123 gives "123".
        if (num < 0) {
            return "00";
        }

        if (num < 10) {
            return "0" + num;
        } else {
            return num + "";
        }
    }

    public static String formatNow(String format) {
        String str = "";

        SimpleDateFormat df = new SimpleDateFormat(format);
        Timestamp ts = new Timestamp(System.currentTimeMillis());

        str = df.format(ts);

        return str;
    }

    /**
     * 将 xx:xx 格式的时间转为分钟
     */
    public static int timeToMinutes(String str) {
        int result = 0;

        if (str == null) {
            return result;
        }

        // Reads characters 0-1 as the first part and 3-4 as the second, skipping the separator:
        // "08:30" gives 8 * 60 + 30 = 510. Shorter strings give 0, and non-digits in those places
        // throw NumberFormatException.
        if (str.length() >= 5) {
            result = Integer.parseInt(str.substring(0, 2)) * 60
                    + Integer.parseInt(str.substring(3, 5));
        }

        return result;
    }

    public static Date parseDate(String str, SimpleDateFormat format) {
        Date result = null;

        try {
            result = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" -> 几小时前 / 几分钟前 / 刚刚，超过 12 小时则返回 MM-dd
     */
    public static String friendlyTime(String str) {
        if (StringUtil.isBlank(str)) {
            return "";
        }

        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        long fromTime;
        long toTime;

        try {
            fromTime = myFmt.parse(str).getTime();
            toTime = System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // Elapsed seconds; a time in the future makes every part negative and falls through to 刚刚.
        long time = (toTime - fromTime) / 1000;

        long day = time / (3600 * 24);
        long hour = (time / 3600) % 24;
        long minute = (time / 60) % 60;
        long second = (time) % 60;

        String result = "";

        // A whole day or more than 12 hours falls back to the date as MM-dd; 5400 seconds gives
        // hour 1 and "1小时前", 90 seconds gives minute 1 and "1分钟前", and under a minute gives 刚刚.
        if (day >= 1 || hour > 12) {
            result = reformatDate(str, "MM-dd");
        } else if (hour >= 1 && hour <= 12) {
            result = hour + "小时前";
        } else if (minute >= 1 && minute < 60) {
            result = minute + "分钟前";
        } else {
            result = "刚刚";
        }

        return result;
    }

    public static String formatNow(SimpleDateFormat format) {
        return format.format(new Date(System.currentTimeMillis()));
    }

    public static String formatDuration(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        }

        // 3725 seconds gives hour 1, minute 2, second 5 and "01:02:05"; 125 seconds has no hour
        // and gives "02:05".
        int hour = seconds / 3600;
        int second = seconds % 60;
        int minute = (seconds / 60) % 60;

        if (hour > 0) {
            return padTwoDigits(hour) + ":" + padTwoDigits(minute)
                    + ":" + padTwoDigits(second);
        } else {
            return padTwoDigits(minute) + ":" + padTwoDigits(second);
        }
    }

    public static String padZero(int num) {
        return padTwoDigits(num);
    }

    public static String format(SimpleDateFormat format) {
        return formatNow(format);
    }

    public static Date parse(String str, SimpleDateFormat format) {
        return parseDate(str, format);
    }

    /**
     * 将 mm:ss 格式的倒计时转为秒
     */
    public static int toSeconds(String str) {
        // Uses the timeToMinutes arithmetic, so an "mm:ss" string such as "02:30" yields 2 * 60 +
        // 30 = 150 seconds.
        return timeToMinutes(str);
    }

    public static int countdownSeconds(String str) {
        return timeToMinutes(str);
    }

    public static String formatSeconds(int seconds) {
        return formatDuration(seconds);
    }

    public static String formatTime(String str) {
        return friendlyTime(str);
    }
}
