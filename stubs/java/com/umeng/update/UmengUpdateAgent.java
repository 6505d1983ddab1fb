/*
 * Stand-in for Umeng update (com.umeng.update), which no registry serves (the Umeng analytics jars
 * do not contain it): only the members this app calls.
 * The update server cannot be reached here: a check never finds an update; it answers the listener
 * (on the main thread) with status 3, time-out, and there is never an update dialog to show.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static final int STATUS_TIMEOUT = 3;

    private static UmengUpdateListener updateListener;

    public static void setDefault() {
        updateListener = null;
    }

    public static void setDeltaUpdate(boolean deltaUpdate) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void forceUpdate(Context context) {
        check();
    }

    public static void update(Context context) {
        check();
    }

    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }

    /** Answered after the caller's current work, so a listener set right after the call still hears it. */
    private static void check() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener listener = updateListener;
                if (listener != null) {
                    listener.onUpdateReturned(STATUS_TIMEOUT, null);
                }
            }
        });
    }
}
