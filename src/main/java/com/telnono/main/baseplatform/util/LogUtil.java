package com.telnono.main.baseplatform.util;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        LogUtils2.debug(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
