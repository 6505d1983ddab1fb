package com.kakao.utils;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of the tag, alias and mobile-number operations that PushManager starts on
 * the push SDK. A result whose error code is not 0 means the operation failed on the push side;
 * both outcomes are logged.
 */
public class PushDispatcher {
    private static final String TAG = "JIGUANG-TagAliasHelper";
    private static PushDispatcher instance;

    private PushDispatcher() {
    }

    public static synchronized PushDispatcher getInstance() {
        if (instance == null) {
            instance = new PushDispatcher();
        }
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("tag", jPushMessage.getSequence(), jPushMessage.getErrorCode(), String.valueOf(jPushMessage.getTags()));
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("check tag", jPushMessage.getSequence(), jPushMessage.getErrorCode(),
                jPushMessage.getCheckTag() + " bound: " + jPushMessage.getTagCheckStateResult());
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        log("alias", jPushMessage.getSequence(), jPushMessage.getErrorCode(), jPushMessage.getAlias());
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        log("mobile number", jPushMessage.getSequence(), jPushMessage.getErrorCode(), jPushMessage.getMobileNumber());
    }

    private void log(String operation, int sequence, int errorCode, String value) {
        if (errorCode == 0) {
            PushLog.i(TAG, operation + " action succeeded, sequence: " + sequence + ", value: " + value);
        } else {
            PushLog.e(TAG, operation + " action failed, sequence: " + sequence + ", errorCode: " + errorCode);
        }
    }
}
