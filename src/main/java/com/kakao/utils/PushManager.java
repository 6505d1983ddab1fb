package com.kakao.utils;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's access to the JPush SDK: start-up, stopping and resuming push, binding the user's
 * alias (sendText) and unbinding it (unregister), and the listener that MyReceiver hands push
 * events to. The SDK needs its native library and its service, which a device has; where they
 * are missing the SDK throws, and that is logged so that the app goes on without push.
 */
public class PushManager {
    private static final String TAG = "PushManager";
    private static PushManager instance;

    private PushListener pushListener;
    // Sequence number of the alias operations; results come back to PushDispatcher with it.
    private int sequence = 0;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }

    public PushListener getPushListener() {
        return pushListener;
    }

    public void setDebugMode(Application application, boolean debug) {
        try {
            JPushInterface.setDebugMode(debug);
        } catch (Throwable t) {
            PushLog.w(TAG, "setDebugMode failed: " + t);
        }
    }

    public void init(Application application) {
        try {
            JPushInterface.init(application);
        } catch (Throwable t) {
            PushLog.w(TAG, "init failed: " + t);
        }
    }

    public void stopPush(Context context) {
        try {
            JPushInterface.stopPush(context);
        } catch (Throwable t) {
            PushLog.w(TAG, "stopPush failed: " + t);
        }
    }

    public void resumePush(Context context) {
        try {
            JPushInterface.resumePush(context);
        } catch (Throwable t) {
            PushLog.w(TAG, "resumePush failed: " + t);
        }
    }

    /**
     * The user turned notifications off in the settings.
     */
    public void disablePush(Context context) {
        stopPush(context);
    }

    /**
     * The user turned notifications on in the settings.
     */
    public void enablePush(Context context) {
        resumePush(context);
    }

    /**
     * Binds the text (the user's kid) as this device's push alias, so that pushes for the user
     * reach it.
     */
    public void sendText(Context context, String text) {
        try {
            JPushInterface.setAlias(context, ++sequence, text);
        } catch (Throwable t) {
            PushLog.w(TAG, "setAlias failed: " + t);
        }
    }

    /**
     * Removes the alias on logout, so that the device gets no more pushes for that user.
     */
    public void unregister(Context context) {
        try {
            JPushInterface.deleteAlias(context, ++sequence);
        } catch (Throwable t) {
            PushLog.w(TAG, "deleteAlias failed: " + t);
        }
    }
}
