package com.telnono.main.baseplatform.util;

import java.lang.reflect.Type;

public class JsonUtil {

    public static <T> T fromJson(String json, Type type) {
        return ResponseParser.fromJson(json, type);
    }

    public static String toJson(Object obj) {
        return ResponseParser.toJson(obj);
    }
}
