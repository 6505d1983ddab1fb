/*
 * Replaces characters from begin up to but not including end with '*', e.g. ("abcdef", 1, 4) gives
 * a***ef; null becomes an empty string, and out-of-range bounds return the input unchanged.
 */
package com.kakao.topsales.utils;

public class StringUtils {

    public static String hideString(String string, int begin, int end){
        String  source = string;
        if (string == null) {
            source = "";
        } else if (string.length() >= end && begin >= 0 && begin <= end) {
            // 将 begin 到 end 之间的字符替换为 *
            StringBuffer sb = new StringBuffer(string);
            for (int i = begin; i < end; i++) {
                sb.setCharAt(i, '*');
            }
            source = sb.toString();
        }
        return source;
    }
}
