/*
 * Counts null, and strings that are empty after trim, as blank.
 */
package com.telnono.main.baseplatform.util;

public final class StringUtils {
    public static boolean isBlank(String str){
        return str==null||str.trim().length()==0;
    }
}
