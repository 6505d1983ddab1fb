/*
 * A Runnable that sets a RelativeLayout's height from the measured heights of ActivityHomeDelay's
 * views.
 */
package com.kakao.topsales.activity;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telnono.main.baseplatform.util.DensityUtil;

class HomeDelayLayoutResizer implements Runnable {
    final ActivityHomeDelay activity;
    final RelativeLayout layout;

    HomeDelayLayoutResizer(ActivityHomeDelay activityHomeDelay, RelativeLayout relativeLayout) {
        this.activity = activityHomeDelay;
        this.layout = relativeLayout;
    }

    @Override
    public void run() {
        int gridViewHeight = this.activity.gridView.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = this.layout.getLayoutParams();
        // The height is the damp view's height minus the grid's height minus 60 dp. For example,
        // 1600 px, 900 px and 60 dp at 180 px give 520 px. Measured heights read 0 until
        // measurement, so this must run after layout.
        layoutParams.height = (this.activity.dampView.getMeasuredHeight() - gridViewHeight) - DensityUtil.dpToPx(60.0f);
        this.layout.setLayoutParams(layoutParams);
    }
}
