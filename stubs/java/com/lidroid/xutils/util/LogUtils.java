/*
 * Stand-in for the xUtils 2.x fork, which no registry serves: only the members this app calls.
 */
package com.lidroid.xutils.util;

import android.util.Log;

/** Logcat output of the library code; debug lines only while {@link #debug} is on. */
public class LogUtils {
    private static final String TAG = "xUtils";

    public static boolean debug = true;

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
