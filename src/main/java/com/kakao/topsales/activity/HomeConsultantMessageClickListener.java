/*
 * Works like HomeConsultantClickListener: it opens the consultant message screen with animation
 * and records the same B_ZJM_XX event, for a second entry point on the home screen.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.umeng.Event;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

class HomeConsultantMessageClickListener implements View.OnClickListener{
	final ActivityHomeConsultant activity;

	HomeConsultantMessageClickListener(ActivityHomeConsultant t) {
		this.activity = t;
	}

	@Override
	public void onClick(View view) {
		ActivityNavigator.getInstance().startActivityWithAnim(this.activity,
				ActivityMessageConsultant.class);
		MobclickAgent.onEvent(this.activity.context, Event.B_ZJM_XX.getValue());
	}
}
