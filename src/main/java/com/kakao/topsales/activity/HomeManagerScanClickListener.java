/*
 * Scan button handler. It asks ActivityCodeScanNew to request scan permissions for the manager
 * activity, then logs the scan event to Umeng through MobclickAgent using the event's string
 * value.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.umeng.Event;
import com.umeng.analytics.MobclickAgent;

class HomeManagerScanClickListener
implements View.OnClickListener {
    final ActivityHomeManager manager;

    HomeManagerScanClickListener(ActivityHomeManager activityHomeManager) {
        this.manager = activityHomeManager;
    }

    @Override
    public void onClick(View view) {
        ActivityCodeScanNew.requestScanPermissions(this.manager);
        MobclickAgent.onEvent(this.manager.context, Event.F_ZJM_SM.getValue());
    }
}
