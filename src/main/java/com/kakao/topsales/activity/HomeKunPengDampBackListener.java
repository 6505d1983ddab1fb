package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.view.DampView;

/**
 * Pulling the home page down reloads the home data.
 */
class HomeKunPengDampBackListener implements DampView.DampListener {
    final ActivityHomeKunPeng activity;

    HomeKunPengDampBackListener(ActivityHomeKunPeng activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshOnResume(false);
    }
}
