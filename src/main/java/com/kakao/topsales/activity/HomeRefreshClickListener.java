/*
 * Click handler that toggles the home screen's slide layout and tells the building adapter that
 * its data changed, so the list redraws.
 */
package com.kakao.topsales.activity;

import android.view.View;

class HomeRefreshClickListener implements View.OnClickListener {
    final ActivityHomeConsultant homeActivity;

    HomeRefreshClickListener(ActivityHomeConsultant consultant) {
        this.homeActivity = consultant;
    }

    @Override
    public void onClick(View view) {
        this.homeActivity.slideLayout.toggle();
        this.homeActivity.buildingAdapter.notifyDataSetChanged();
    }
}
