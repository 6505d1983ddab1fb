/*
 * Records the selected ViewPager page index in ActivityTradeManagement.currentIndex. The scroll
 * and scroll-state callbacks that the interface requires are left empty, so only page selection
 * changes any state.
 */
package com.kakao.topsales.activity;

import androidx.viewpager.widget.ViewPager;

class TradeManagementPageListener implements ViewPager.OnPageChangeListener {
    final ActivityTradeManagement management;

    TradeManagementPageListener(ActivityTradeManagement management) {
        this.management = management;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        management.currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
