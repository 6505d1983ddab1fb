package com.kakao.utils;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Each override hands the result to the PushDispatcher singleton first, then runs the superclass
 * handling, so the dispatcher always sees it before the default path.
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void a(Context context, JPushMessage jPushMessage) {
        PushDispatcher.getInstance().onTagOperatorResult(context, jPushMessage);
        super.a(context, jPushMessage);
    }

    @Override
    public void b(Context context, JPushMessage jPushMessage) {
        PushDispatcher.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.b(context, jPushMessage);
    }

    @Override
    public void c(Context context, JPushMessage jPushMessage) {
        PushDispatcher.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.c(context, jPushMessage);
    }

    @Override
    public void d(Context context, JPushMessage jPushMessage) {
        PushDispatcher.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.d(context, jPushMessage);
    }

}
