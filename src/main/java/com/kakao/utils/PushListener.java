package com.kakao.utils;

import android.content.Context;
import android.os.Bundle;

/**
 * PUSH消息监听
 */

public interface PushListener {
    /***
     * 推送注册回调
     */
    public void onRegistration(Context context, String regId);

    /***
     * 自定义消息回调
     */
    public void onMessage(Context context, Bundle bundle);

    /***
     * 通知回调
     */

    public void onNotificationReceived(Context context, Bundle bundle);

    /**
     * 用户点击打开了通知回调
     */

    public void onNotificationOpened(Context context, Bundle bundle);

}
