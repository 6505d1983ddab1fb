/*
 * Sizes a layout to fill what remains of the damp view's height after the grid, the add-customer
 * button and a 50dp margin.
 */
package com.kakao.topsales.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telnono.main.baseplatform.util.ScreenUtils;

class LayoutHeightRunnable implements Runnable{

    final ActivityHomeConsultant consultant;
    final RelativeLayout layout;
    LayoutHeightRunnable(ActivityHomeConsultant consultant,RelativeLayout layout){
        this.consultant=consultant;
        this.layout=layout;
    }

    @Override
    public void run() {
        // Measured heights are read, so this must run after these views have been measured; before
        // that they read as 0.
        int gridViewHeight = consultant.gridView.getMeasuredHeight();
        int addHeight = consultant.addCustomerButton.getMeasuredHeight();
        // 重新调整布局高度
        int height = consultant.dampView.getMeasuredHeight();
        // The cast requires the layout's parent to be a LinearLayout. Example: 1600 - 600 - 120 -
        // 150 (50dp at density 3) = 730px.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layout
                .getLayoutParams();
        linearParams.height = height - gridViewHeight - addHeight
                - ScreenUtils.dpToPx(50.0F);
        layout.setLayoutParams(linearParams);
    }
}
