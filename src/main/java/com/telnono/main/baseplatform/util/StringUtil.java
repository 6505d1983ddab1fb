/*
 * Static string helpers for null and "null" handling, truncation, list emptiness and password
 * checks. Most display helpers, such as toDisplayText, toSafeString and normalize, forward to
 * emptyIfInvalid, which turns null, empty or the literal text null into "". The password checks
 * return true for passwords to reject: isValidPassword and isSimplePassword flag bad length, one
 * repeated character or ±1 sequences, and isWeakPassword flags entries of a fixed list.
 */
package com.telnono.main.baseplatform.util;

import android.text.TextUtils;

import java.util.List;

public final class StringUtil {
    /**
     * isWeakPassword matches these exactly and case-sensitively, so "Password" is not flagged.
     */
    private static String[] weakPasswords = new String[]{
            "000000", "111111", "11111111", "112233", "123123", "123321", "123456", "12345678",
            "654321", "666666", "888888", "abcdef", "abcabc", "abc123", "a1b2c3", "aaa111",
            "123qwe", "qwerty", "qweasd", "admin", "password", "p@ssword", "passwd", "iloveyou",
            "5201314", "1234567890", "123456789"
    };

    public static boolean isNotEmpty(List list) {
        if (list != null && list.size() > 0) {
            return true;
        }

        return false;
    }

    public static String nullToEmpty(String txt) {
        return defaultIfNull(txt, "");
    }

    public static boolean isNullString(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }

        // Trims and lower-cases before comparing, so " NULL " also counts as null.
        if ("null".equals(text.trim().toLowerCase())) {
            return true;
        }

        return false;
    }

    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }

        // trim strips characters up to U+0020, so whitespace-only text counts as blank.
        if (text.trim().length() < 1) {
            return true;
        }

        return false;
    }

    /**
     * 检测密码的字符规律
     * <p/>
     * 长度不在 6~16 之间、全部为同一字符、或全部为依次递增/递减 1 的连续字符时返回 true，其余返回 false
     */
    public static Boolean isValidPassword(String pwd) {

        // Length outside 6 to 16 is flagged first, so the later checks see only 6 to 16
        // characters; a null pwd throws NullPointerException here.
        if (pwd.length() < 6 || pwd.length() > 16) {
            return true;
        }

        // One letter or digit followed by 5 to 15 copies of itself; repeated symbols such as
        // "!!!!!!" fail this and reach the sequence check with k = 0, which returns false.
        if (pwd.matches("^([0-9a-zA-Z])(\\1){5,15}$")) {
            return true;
        }

        // 检验字符是否连续，-1、1 分别代表递增、递减
        int k = pwd.charAt(0) - pwd.charAt(1);
        // k is -1 for ascending and 1 for descending steps; "123456" gives k = '1' - '2' = -1.
        if (k == -1 || k == 1) {
            int i = 0;
            for (; i < pwd.length() - 1; i++) {
                if (pwd.charAt(i) - pwd.charAt(i + 1) != k) {
                    break;
                }
            }

            // i reaches length - 1 only when every adjacent pair differs by k: "123456" and
            // "fedcba" return true, while "135790" has k = -2 and returns false.
            if (i == pwd.length() - 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * 检测新改的密码是否为常见弱密码
     *
     * @return true 为弱密码，false 正确
     */
    public static Boolean isWeakPassword(String pwd) {
        for (String w : weakPasswords) {
            if (pwd.equals(w)) {
                return true;
            }
        }

        return false;
    }

    public static String defaultIfNull(String str, String defaultStr) {
        return (str == null) ? defaultStr : str;
    }

    /**
     * 处理 null 字符串
     */
    public static String emptyIfInvalid(String txt) {
        if (StringUtil.isNullString(txt)) {
            return "";
        }

        return txt;
    }

    /**
     * Applies the same rule as emptyIfInvalid, written out inline.
     */
    public static String emptyIfNullLiteral(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return "";
        }

        if ("null".equals(txt.trim().toLowerCase())) {
            return "";
        }

        return txt;
    }

    public static String truncate(String o, int len) {
        if (TextUtils.isEmpty(o)) {
            return "";
        }

        if (len <= 0) {
            return "";
        }

        String result = o;

        // "abcdef" with len 3 gives "abc...", so the result can be three characters longer than
        // len.
        if (result.length() > len) {
            result = result.substring(0, len);
            result += "...";
        }

        return result;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNull(String text) {
        return isNullString(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return isNullString(text);
    }

    public static boolean isListNoNull(List list) {
        return isNotEmpty(list);
    }

    public static String emptyIfNull(String txt) {
        return nullToEmpty(txt);
    }

    public static String nullToEmpty(Object obj) {
        return (obj == null) ? "" : obj.toString();
    }

    public static String safeString(CharSequence txt) {
        return (txt == null) ? "" : txt.toString();
    }

    public static String nullOrString(String txt) {
        return emptyIfInvalid(txt);
    }

    public static String nullToDefault(String txt) {
        return emptyIfInvalid(txt);
    }

    public static String displayText(String txt) {
        return emptyIfInvalid(txt);
    }

    public static String toDisplayString(String txt) {
        return emptyIfInvalid(txt);
    }

    public static String toDisplayText(String txt) {
        return emptyIfInvalid(txt);
    }

    public static String toDisplayText(Object obj) {
        return (obj == null) ? "" : emptyIfInvalid(obj.toString());
    }

    public static String toSafeString(String txt) {
        return emptyIfInvalid(txt);
    }

    public static String toSafeString(Object obj) {
        return (obj == null) ? "" : emptyIfInvalid(obj.toString());
    }

    public static String getContentByField(String txt) {
        return emptyIfInvalid(txt);
    }

    public static String formatValue(String txt) {
        return emptyIfInvalid(txt);
    }

    public static String normalize(String txt) {
        return emptyIfInvalid(txt);
    }

    /**
     * 长度不在 6~16 之间、全部为同一字符、或为连续字符时返回 true
     */
    public static boolean isSimplePassword(String pwd) {
        return isValidPassword(pwd);
    }

    /**
     * 全部为同一字符时返回 true
     */
    public static boolean isRepeatedPassword(String pwd) {
        // Needs 6 to 16 characters in all, every one the same letter or digit.
        return pwd.matches("^([0-9a-zA-Z])(\\1){5,15}$");
    }

    /**
     * 全部为依次递增/递减 1 的连续字符时返回 true
     */
    public static boolean isSequentialPassword(String pwd) {
        // Unlike isValidPassword there are no length bounds: "ab" returns true, and strings under
        // two characters return false.
        if (pwd.length() < 2) {
            return false;
        }

        int k = pwd.charAt(0) - pwd.charAt(1);
        if (k != -1 && k != 1) {
            return false;
        }

        for (int i = 0; i < pwd.length() - 1; i++) {
            if (pwd.charAt(i) - pwd.charAt(i + 1) != k) {
                return false;
            }
        }

        return true;
    }
}
