/*
 * A click handler that dismisses the activity's popupWindow, which also runs any dismiss listener
 * set on that window.
 */
package com.kakao.topsales.activity;

import android.view.View;

class RecommendDismissClickListener implements View.OnClickListener {
    final ActivityRecommendCustomer activity;

    RecommendDismissClickListener(ActivityRecommendCustomer activityRecommendCustomer) {
        this.activity = activityRecommendCustomer;
    }

    @Override
    public void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }
}
