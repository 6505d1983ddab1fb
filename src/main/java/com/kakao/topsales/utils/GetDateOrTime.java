/*
 * Splits a full timestamp string into its date part or its time part: both methods parse with the
 * shared yyyy-MM-dd HH:mm:ss format and reformat the result with a date-only or time-only pattern.
 */
package com.kakao.topsales.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GetDateOrTime {

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");

    private static SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");

    public static String getDate(String strTime) {
        String strDate = "";
        Date date;
        try {
            date = sdf.parse(strTime);
            strDate = sdfDate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stays empty when parsing failed, so malformed input yields an empty result instead of an
        // exception; getTime behaves the same way.
        return strDate;
    }

    public static String getTime(String strTime) {
        String strDate = "";
        Date date;
        try {
            date = sdf.parse(strTime);
            strDate = sdfTime.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }
}
