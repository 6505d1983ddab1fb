package com.telnono.main.baseplatform.util;

import android.content.Context;

import com.lidroid.xutils.http.ResponseInfo;

import java.lang.reflect.Type;

/**
 * Json 解析，由 ResponseParser 完成
 */
public class JsonParseUtils {

    public static boolean checkReturnJsonFormat(Context context, ResponseInfo<String> responseInfo) {
        return ResponseParser.checkResponse(context, responseInfo);
    }

    public static String getJsonString(Object obj) {
        return ResponseParser.toJson(obj);
    }

    public static <T> T jsonToBean(String json, Type type) {
        return ResponseParser.fromJson(json, type);
    }

    public static <T> T jsonToObject(String json, Type type) {
        return ResponseParser.fromJson(json, type);
    }
}
