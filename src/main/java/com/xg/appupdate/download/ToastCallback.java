/*
 * Shows each message as a short toast on the controller's activity.
 */
package com.xg.appupdate.download;

import android.widget.Toast;

import com.xg.appupdate.callback.MessageCallback;
import com.xg.appupdate.net.AppUtils;

class ToastCallback implements MessageCallback {
    final UpdateController service;

    ToastCallback(UpdateController service) {
        this.service = service;
    }

    public void onMessage(String content) {
        // Null or empty text is dropped, so no blank toast appears.
        if (AppUtils.isEmpty(content)) {
            return;
        }
        Toast.makeText(this.service.activity, content, Toast.LENGTH_SHORT).show();
    }
}
