/*
 * On click, it starts the scan flow through ActivityCodeScanNew.requestScanPermissions with the
 * home activity, then records the scan analytics event through MobclickAgent.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.umeng.Event;
import com.umeng.analytics.MobclickAgent;

class HomeScanClickListener implements View.OnClickListener {
    final ActivityHomeConsultant homeActivity;

    HomeScanClickListener(ActivityHomeConsultant consultant) {
        this.homeActivity = consultant;
    }

    @Override
    public void onClick(View view) {
        ActivityCodeScanNew.requestScanPermissions(this.homeActivity);
        MobclickAgent.onEvent(this.homeActivity.context, Event.B_ZJM_SM.getValue());
    }
}
