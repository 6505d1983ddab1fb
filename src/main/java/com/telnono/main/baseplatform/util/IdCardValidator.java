/*
 * Checks only the shape of an identity card number: 14 or 17 digits followed by one digit or x/X,
 * so 15 or 18 characters in all, with no checksum. An empty string returns the caller's
 * defaultReturn; isValid and validate are aliases.
 */
package com.telnono.main.baseplatform.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdCardValidator {
    public static String idCardPattern = "^(\\d{14}|\\d{17})(\\d|[xX])$";

    public static boolean isValidIdCard(String o, boolean defaultReturn) {
        if ("".equals(o)) {
            return defaultReturn;
        }

        Pattern p = Pattern.compile(idCardPattern);
        Matcher m = p.matcher(o);

        return m.matches();
    }

    public static boolean isValid(String o, boolean defaultReturn) {
        return isValidIdCard(o, defaultReturn);
    }

    public static boolean validate(String o, boolean defaultReturn) {
        return isValidIdCard(o, defaultReturn);
    }
}
