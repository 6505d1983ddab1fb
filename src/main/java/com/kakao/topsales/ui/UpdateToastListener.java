/*
 * Update-flow message callback that shows each message as a toast using the application context,
 * so no activity reference is needed.
 */
package com.kakao.topsales.ui;

import com.lidroid.xutils.XApplication;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.xg.appupdate.callback.MessageCallback;

final class UpdateToastListener implements MessageCallback {
    
    @Override
    public void onMessage(String message) {
        ToastUtil.showToast(XApplication.getContext(), message);
    }
}
