package com.kakao.topsales.activity;

import androidx.viewpager.widget.ViewPager;

class DefinePageChangeListener implements ViewPager.d_2 {
    final ActivityDefine activity;
    DefinePageChangeListener(ActivityDefine activityDefine) {
            this.activity=activityDefine;
    }
    @Override
    public void a(int arg0) {
        activity.trackTabEvent(arg0);
        if (arg0 == 4) {
            activity.showRecommendGuide();
        }
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {

    }

    @Override
    public void b(int arg0) {
    }

}
