/*
 * Links the manager home slide layout to the pull view and head bar.
 */
package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.view.MySlideLayout;

class HomeManagerSlideListener
implements MySlideLayout.ToggleListener {
    final ActivityHomeManager manager;

    HomeManagerSlideListener(ActivityHomeManager activityHomeManager) {
        this.manager = activityHomeManager;
    }

    @Override
    public void onToggle(boolean bl) {
        // Pull-to-refresh is turned off while the slide layout is open and back on when it closes,
        // so a pull inside the menu does not reload.
        this.manager.dampView.pullEnabled = !bl;
        this.manager.headBar.toggleArrow();
    }
}
