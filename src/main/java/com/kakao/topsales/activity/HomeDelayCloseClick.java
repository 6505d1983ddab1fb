/*
 * Click handler on the home screen that opens ActivityCloseDefineWarm with the navigator's
 * transition animation. It then records the E_ZJM_GBJD analytics event for the click.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.umeng.Event;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

class HomeDelayCloseClick implements View.OnClickListener {
    final ActivityHomeDelay delay;

    HomeDelayCloseClick(ActivityHomeDelay delay) {
        this.delay = delay;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.getInstance().startActivityWithAnim(delay, ActivityCloseDefineWarm.class);
        MobclickAgent.onEvent(delay.context, Event.E_ZJM_GBJD.getValue());
    }
}
