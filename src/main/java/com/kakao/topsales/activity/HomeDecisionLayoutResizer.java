/*
 * Runnable that sizes a RelativeLayout to fill the space left in dampView after gridView and a 60
 * dp margin. It reads measured heights, so it has to run after both views are measured.
 */
package com.kakao.topsales.activity;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telnono.main.baseplatform.util.ScreenUtils;

class HomeDecisionLayoutResizer implements Runnable {
    final ActivityHomeDecision decisionActivity;
    final RelativeLayout layout;

    HomeDecisionLayoutResizer(ActivityHomeDecision decision,
                              RelativeLayout layout) {
        this.decisionActivity = decision;
        this.layout = layout;
    }

    @Override
    public void run() {
        int measuredHeight = this.decisionActivity.gridView.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = this.layout.getLayoutParams();
        // For example, with dampView at 1200 px, gridView at 500 px and 60 dp converting to 180
        // px, the height becomes 520 px.
        layoutParams.height = this.decisionActivity.dampView.getMeasuredHeight() - measuredHeight - ScreenUtils.dpToPx(60.0F);
        this.layout.setLayoutParams(layoutParams);
    }
}
