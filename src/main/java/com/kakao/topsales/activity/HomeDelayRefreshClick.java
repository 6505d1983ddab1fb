/*
 * Toggles the home screen's slide panel and asks the building adapter to redraw its current items;
 * no data is fetched here.
 */
package com.kakao.topsales.activity;

import android.view.View;

class HomeDelayRefreshClick implements View.OnClickListener {
    final ActivityHomeDelay delay;

    HomeDelayRefreshClick(ActivityHomeDelay delay) {
        this.delay = delay;
    }

    @Override
    public void onClick(View v) {
        delay.slideLayout.toggle();
        delay.buildingAdapter.notifyDataSetChanged();
    }
}
