/*
 * Broadcast receiver for JPush intents. It first logs each broadcast's action together with its
 * extras rendered as text. It then switches on the action string: registration ids, custom
 * messages, received notifications and opened notifications go to the PushListener currently held
 * by PushManager, if one is set. Rich-push callbacks and connection changes are only logged, and
 * any other action is logged as unhandled.
 */
package com.kakao.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Builds one "\nkey:..., value:..." line per bundle key, reading the notification id as int,
     * the connection flag as boolean and other keys as strings. The EXTRA JSON is expanded into
     * one line per JSON key. Example: EXTRA {"a":"1","b":"2"} yields "key:cn.jpush.android.EXTRA,
     * value: [a - 1]" and "[b - 2]". A null bundle makes keySet throw.
     */
    private static String formatExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        Set<String> keys = bundle.keySet();

        for (String key : keys) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                // A typed getter is used because Bundle.getString returns null for a non-String
                // value; every key that reaches the generic getString at the end prints "null" if
                // its value is not a String.
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                continue;
            }
            if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                continue;
            }
            if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA adds no line, only a log entry.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    PushLog.i("JIGUANG-Example", "This message has no Extra data");
                    continue;
                }
                PushLog.i("JIGUANG-Example", "EXTRA_EXTRA-" + bundle.getString("cn.jpush.android.EXTRA"));

                try {
                    // If the text is not valid JSON, the constructor throws before any line is
                    // added, so that key contributes nothing except the error log.
                    JSONObject json = new JSONObject(bundle.getString
                            ("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // The outer EXTRA key is printed on every line, and the JSON key and value
                        // go inside the brackets.
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    PushLog.e("JIGUANG-Example", "Get message extra JSON error!");
                }

                continue;
            }
            sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, including one thrown by a listener, is caught and logged, so a failure
        // ends the broadcast with an error log.
        try {
            // getExtras returns null when the intent has no extras; formatExtras then throws, the
            // catch logs it, and no listener is called.
            Bundle bundle = intent.getExtras();
            PushLog.d("JIGUANG-Example", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

            // Putting the constant first means a null action makes every comparison false and
            // falls through to the unhandled branch instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                PushLog.d("JIGUANG-Example", "[MyReceiver] 接收Registration Id : " + regId);
                if (getPushListener() != null) {
                    getPushListener().onRegistration(context, regId);
                }
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                PushLog.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                if (getPushListener() != null) {
                    getPushListener().onMessage(context, bundle);
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                PushLog.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the id key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                PushLog.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                if (getPushListener() != null) {
                    getPushListener().onNotificationReceived(context, bundle);
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                PushLog.d("JIGUANG-Example", "[MyReceiver] 用户点击打开了通知");
                if (getPushListener() != null) {
                    getPushListener().onNotificationOpened(context, bundle);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                PushLog.d("JIGUANG-Example", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Read from the intent itself, defaulting to false when the flag is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                PushLog.w("JIGUANG-Example", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                PushLog.d("JIGUANG-Example", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            PushLog.e("JIGUANG-Example", "[MyReceiver] onReceive error: " + Log.getStackTraceString(e));
        }

    }

    /**
     * Looked up from PushManager on each call, so a listener registered or replaced later takes
     * effect on the next broadcast. It may be null, which is why every branch checks it before
     * use.
     */
    public PushListener getPushListener() {
        return PushManager.getInstance().getPushListener();
    }

}
