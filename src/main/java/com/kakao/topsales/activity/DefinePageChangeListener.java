/*
 * Reports each selected tab page of the define screen and shows the recommend guide on the fifth
 * page.
 */
package com.kakao.topsales.activity;

import androidx.viewpager.widget.ViewPager;

class DefinePageChangeListener implements ViewPager.OnPageChangeListener {
    final ActivityDefine activity;
    DefinePageChangeListener(ActivityDefine activityDefine) {
            this.activity=activityDefine;
    }
    @Override
    public void onPageSelected(int arg0) {
        activity.trackTabEvent(arg0);
        // Index 4 is the fifth page. The guide is shown only after that page has been tracked.
        if (arg0 == 4) {
            activity.showRecommendGuide();
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
