/*
 * Opens the notice screen with the navigator's transition, then records the D_ZJM_XX analytics
 * event through MobclickAgent using the decision activity's context.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.umeng.Event;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

class HomeNoticeClickListener implements View.OnClickListener {

    final ActivityHomeDecision decision;

    HomeNoticeClickListener(ActivityHomeDecision decision) {
        this.decision = decision;
    }

    // 跳转到消息界面
    @Override
    public void onClick(View v) {
        ActivityNavigator.getInstance().startActivityWithAnim(decision, ActivityNotice.class);
        MobclickAgent.onEvent(decision.context, Event.D_ZJM_XX.getValue());
    }
}
