/*
 * Moves the home guide's step two so its top sits just below a first view, given that view's
 * screen Y and height and allowing for the status bar height.
 */
package com.kakao.topsales.activity.guideActivity;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telnono.main.baseplatform.util.ScreenUtils;

/**
 * 根据传入的位置和高度，把第二步引导放到对应位置下方
 */
class GuideLayoutPositioner implements Runnable {
    final ActivityGuideHome home;
    final int view1Y;
    final int view1Height;

    GuideLayoutPositioner(ActivityGuideHome activityGuideHome, int view1AreaY, int view1Height1) {
        home = activityGuideHome;
        view1Y = view1AreaY;
        view1Height = view1Height1;
    }

    @Override
    public void run() {
        int location[] = new int[2];
        home.guideLayout2.getLocationOnScreen(location);
        ViewGroup.MarginLayoutParams marginlayoutparams = new ViewGroup.MarginLayoutParams(home.guideLayout2.getLayoutParams());
        // The top margin is view1Y plus view1Height minus the status bar height: Y 300, height 200
        // and status 60 give 440.
        marginlayoutparams.setMargins(0, view1Y + view1Height - ScreenUtils.getStatusBarHeight(home.mContext), 0, 0);
        // Because it is built from the margin copy, the new params take that copy's width, height
        // and margins.
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(marginlayoutparams);
        home.guideLayout2.setLayoutParams(layoutparams);
    }
}
