/*
 * Keeps ActivityRecommendCustomer in step with page changes. Each newly selected page becomes
 * currentPos, is reported through reportEvent and triggers a title refresh. The scroll callbacks
 * do nothing.
 */
package com.kakao.topsales.activity;

import androidx.viewpager.widget.ViewPager;

class RecommendPageChangeListener implements ViewPager.OnPageChangeListener {
    final ActivityRecommendCustomer activity;

    RecommendPageChangeListener(ActivityRecommendCustomer activityRecommendCustomer) {
        this.activity = activityRecommendCustomer;
    }

    @Override
    public void onPageSelected(int position) {
        // The category grid also writes currentPos, so it tracks the page whichever way the page
        // changed.
        this.activity.currentPos = position;
        this.activity.reportEvent(position);
        this.activity.refreshTitle();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
