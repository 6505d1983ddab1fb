/*
 * Starts the scan flow from the home screen through ActivityCodeScanNew.requestScanPermissions. It
 * then logs the E_ZJM_SM analytics event straight after that request, whatever its outcome.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.umeng.Event;
import com.umeng.analytics.MobclickAgent;

class HomeDelayScanClick implements View.OnClickListener {
    final ActivityHomeDelay delay;

    HomeDelayScanClick(ActivityHomeDelay delay) {
        this.delay = delay;
    }

    @Override
    public void onClick(View v) {
        ActivityCodeScanNew.requestScanPermissions(delay);
        MobclickAgent.onEvent(delay.context, Event.E_ZJM_SM.getValue());
    }
}
