/*
 * Scrolls unitGroup to the horizontal scroll view's new x and y, so the two stay aligned as the
 * table scrolls sideways.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.view.MyHorizontalScrollView;

class SellControlHorizontalScrollListener implements MyHorizontalScrollView.OnScrollListener{
    final ActivitySellControlTable activity;
    SellControlHorizontalScrollListener(ActivitySellControlTable activitySellControlTable) {
        this.activity=activitySellControlTable;
    }

    @Override
    public void onScrolled(int x, int y, int oldx, int oldy) {
        activity.unitGroup.scrollTo(x, y);
    }
}
