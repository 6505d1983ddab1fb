/*
 * Mirrors the slide panel's toggle state onto the home screen. The damp view's background shows
 * only when op is false, and then the header bar refreshes.
 */
package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.view.MySlideLayout;

class HomeDelaySlideListener implements MySlideLayout.ToggleListener {
    final ActivityHomeDelay delay;

    HomeDelaySlideListener(ActivityHomeDelay delay) {
        this.delay = delay;
    }

    @Override
    public void onToggle(boolean op) {
        delay.dampView.showBackground = !op;
        delay.headBar.refresh();
    }
}
