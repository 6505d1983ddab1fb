/*
 * Reacts to the home slide panel toggling: dampView shows its background only while the panel is
 * closed, and the head bar is toggled on each change.
 */
package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.view.MySlideLayout;

class HomeSlideListener implements MySlideLayout.ToggleListener {
    final ActivityHomeConsultant homeActivity;

    HomeSlideListener(ActivityHomeConsultant consultant) {
        this.homeActivity = consultant;
    }

    @Override
    public void onToggle(boolean opened) {
        this.homeActivity.dampView.showBackground = !opened;
        this.homeActivity.headBar.toggle();
    }
}
