/*
 * Page listener for the commission screen that records the selected page index in the activity's
 * currentTab field. Scroll position and scroll state events are ignored.
 */
package com.kakao.topsales.activity;

import androidx.viewpager.widget.ViewPager;

class CommissionPageChangeListener
implements ViewPager.OnPageChangeListener {
    final ActivityCommissionManagement management;

    CommissionPageChangeListener(ActivityCommissionManagement activityCommissionManagement) {
        this.management = activityCommissionManagement;
    }

    @Override
    public void onPageScrollStateChanged(int n) {
    }

    @Override
    public void onPageScrolled(int n, float f, int n2) {
    }

    @Override
    public void onPageSelected(int n) {
        // Other code in the activity can read currentTab to know which tab is showing, without
        // querying the pager.
        this.management.currentTab = n;
    }
}
