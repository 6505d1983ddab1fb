/*
 * Scrolls floorNumList to the same x and y as the vertical scroll view, so the floor numbers move
 * in step with the table.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.view.MyScrollView;

class SellControlScrollListener implements MyScrollView.ScrollListener{
    final ActivitySellControlTable activity;
    SellControlScrollListener(ActivitySellControlTable activitySellControlTable) {
        this.activity=activitySellControlTable;
    }

    @Override
    public void onScroll(int x, int y, int oldx, int oldy) {
        activity.floorNumList.scrollTo(x, y);
    }
}
