/*
 * Writes to logcat only while the static debug flag is true, which it is until setDebug(false);
 * debug, info and log use the d, i and v levels.
 */
package com.telnono.main.baseplatform.util;

import android.util.Log;

/**
 * 日志输出，setDebug(false) 后不再输出
 */
public class LogUtils2 {
    private static boolean debug = true;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }
}
