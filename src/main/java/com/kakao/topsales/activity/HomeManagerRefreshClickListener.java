/*
 * Click handler that toggles the manager home slide layout and then tells the building list
 * adapter its data changed, so the rows redraw.
 */
package com.kakao.topsales.activity;

import android.view.View;

class HomeManagerRefreshClickListener
implements View.OnClickListener {
    final ActivityHomeManager manager;

    HomeManagerRefreshClickListener(ActivityHomeManager activityHomeManager) {
        this.manager = activityHomeManager;
    }

    @Override
    public void onClick(View view) {
        this.manager.slideLayout.toggle();
        this.manager.listAdapter.notifyDataSetChanged();
    }
}
