/*
 * Version-info callback that writes the received version into its TextView as "新版本 V" followed by
 * the version string exactly as received.
 */
package com.kakao.topsales.ui;

import android.widget.TextView;

import com.xg.appupdate.callback.StringCallback;

final class UpdateVersionTextListener implements StringCallback {
    private final TextView textView;

    UpdateVersionTextListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onResult(String version) {
        textView.setText("新版本 V"+version);
    }
}
