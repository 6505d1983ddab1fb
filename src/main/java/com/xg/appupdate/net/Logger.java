/*
 * Thin wrapper over android.util.Log with a process-wide switch that is on by default; every
 * method silently drops a null message and logs only while the switch is enabled.
 */
package com.xg.appupdate.net;

import android.util.Log;

public class Logger {
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void logError(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable tr) {
        if (msg == null) {
            return;
        }
        if (enabled) {
            Log.e(tag, msg, tr);
        }
    }
}
