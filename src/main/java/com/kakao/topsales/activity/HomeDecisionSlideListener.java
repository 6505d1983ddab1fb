/*
 * Keeps the home screen in step with its slide layout. Damping on dampView is enabled only while
 * isClose is false, and the title arrow is refreshed on every change.
 */
package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.view.MySlideLayout;

class HomeDecisionSlideListener implements MySlideLayout.ToggleListener {
    final ActivityHomeDecision activity;

    HomeDecisionSlideListener(ActivityHomeDecision activityHomeDecision) {
        this.activity = activityHomeDecision;
    }

    @Override
    public void onSlide(boolean isClose) {
        this.activity.dampView.dampEnabled = !isClose;
        this.activity.headBar.updateTitleArrow();
    }
}
