/*
 * When the damp view is pulled to refresh, the manager home screen reloads through refreshOnResume
 * with its flag set to true.
 */
package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.view.DampView;

class HomeManagerDampListener
implements DampView.DampListener {
    final ActivityHomeManager manager;

    HomeManagerDampListener(ActivityHomeManager activityHomeManager) {
        this.manager = activityHomeManager;
    }

    @Override
    public void onRefresh() {
        this.manager.refreshOnResume(true);
    }
}
