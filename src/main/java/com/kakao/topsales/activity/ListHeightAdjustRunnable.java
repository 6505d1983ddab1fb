/*
 * Resizes the given layout so it fills the height of dampView that the grid leaves free, minus
 * 50dp.
 */
package com.kakao.topsales.activity;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telnono.main.baseplatform.util.ScreenUtils;

class ListHeightAdjustRunnable implements Runnable {
    final ActivityHomeManager manager;
    final RelativeLayout layout;

    ListHeightAdjustRunnable(ActivityHomeManager ahm, RelativeLayout layout) {
        this.manager = ahm;
        this.layout = layout;
    }

    @Override
    public void run() {
        // The measured heights are valid only after both views have been laid out. For example, a
        // 1200px dampView with a 400px grid, where 50dp is 150px, gives the layout 650px.
        int gridViewHeight = manager.gridView.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = manager.dampView.getMeasuredHeight() - gridViewHeight - ScreenUtils.dpToPx(50.0F);
        layout.setLayoutParams(layoutParams);
    }
}
