/*
 * Click handler on the home screen. It opens the consultant message page with the navigator's
 * transition animation, then records the B_ZJM_XX analytics event through MobclickAgent using the
 * manager's context.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.umeng.Event;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

class HomeConsultantChatClickListener implements View.OnClickListener {
    final ActivityHomeManager manager;

    HomeConsultantChatClickListener(ActivityHomeManager ahm) {
        this.manager = ahm;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.getInstance().startActivityWithAnim(manager, ActivityMessageConsultant.class);
        MobclickAgent.onEvent(manager.context, Event.B_ZJM_XX.getValue());
    }
}
