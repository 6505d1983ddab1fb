/*
 * Each time the deal screen's slide layout toggles, the head bar's arrow is flipped to match. The
 * open or closed flag is not used.
 */
package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.view.MySlideLayout;

class DealSlideListener
implements MySlideLayout.ToggleListener {
    final ActivityDeal deal;

    DealSlideListener(ActivityDeal activityDeal) {
        this.deal = activityDeal;
    }

    @Override
    public void onToggle(boolean bl) {
        this.deal.headBar.toggleArrow();
    }
}
