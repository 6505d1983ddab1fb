/*
 * Keeps the home screen's circleFlow indicator in step with the ViewPager by passing each newly
 * selected page index to setSeletion; scroll progress and scroll state changes are ignored.
 */
package com.kakao.topsales.activity;

import androidx.viewpager.widget.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final ActivityHomeManager manager;

    HomePageChangeListener(ActivityHomeManager ahm) {
        this.manager = ahm;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        manager.circleFlow.setSeletion(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
