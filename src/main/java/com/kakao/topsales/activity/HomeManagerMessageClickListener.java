/*
 * Opens the message manager screen with the navigator's animation, then reports the message click
 * analytics event for the manager home screen.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.UmengEventReporter;
import com.telnono.main.baseplatform.util.ActivityNavigator;

class HomeManagerMessageClickListener
implements View.OnClickListener {
    final ActivityHomeManager manager;

    HomeManagerMessageClickListener(ActivityHomeManager activityHomeManager) {
        this.manager = activityHomeManager;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.getInstance().startActivityWithAnim(this.manager, ActivityMessageManager.class);
        // The event is reported after navigation starts, using the activity's stored context.
        UmengEventReporter.reportEvent(this.manager.context, Event.C_ZJM_XX);
    }
}
