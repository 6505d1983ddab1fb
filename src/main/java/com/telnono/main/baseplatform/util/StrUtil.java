package com.telnono.main.baseplatform.util;

public class StrUtil {

    public static boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }
}
