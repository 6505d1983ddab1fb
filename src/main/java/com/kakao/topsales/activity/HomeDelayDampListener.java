/*
 * When the damp view reports a release, refreshes ActivityHomeDelay by calling refreshOnResume
 * with true.
 */
package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.view.DampView;

class HomeDelayDampListener implements DampView.DampListener {
    final ActivityHomeDelay activity;

    HomeDelayDampListener(ActivityHomeDelay activityHomeDelay) {
        this.activity = activityHomeDelay;
    }

    @Override
    public void onDampRelease() {
        this.activity.refreshOnResume(true);
    }
}
