/*
 * Opens the consultant message screen with animation and logs the home-message analytics event.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.umeng.Event;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

class HomeMessageClickListener implements View.OnClickListener{
    final  ActivityHomeConsultant activity;
    HomeMessageClickListener(ActivityHomeConsultant activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.getInstance().startActivityWithAnim(activity, ActivityMessageConsultant.class);
        // The event is sent straight through MobclickAgent using the enum's string value, after
        // navigation has begun.
        MobclickAgent.onEvent(activity.context, Event.B_ZJM_XX.getValue());
    }
}
