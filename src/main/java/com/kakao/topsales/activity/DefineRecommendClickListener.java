/*
 * Opens the request-recommend screen with the navigator's animation when its view is clicked.
 * Nothing about the clicked view is read.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.telnono.main.baseplatform.util.ActivityNavigator;

class DefineRecommendClickListener implements View.OnClickListener{
    final ActivityDefine activity;
    DefineRecommendClickListener(ActivityDefine activityDefine) {
        this.activity=activityDefine;
    }


    @Override
    public void onClick(View v) {
        ActivityNavigator.getInstance().startActivityWithAnim(activity, ActivityRequestRecommend.class);

    }
}
