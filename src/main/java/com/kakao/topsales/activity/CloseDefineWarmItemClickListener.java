/*
 * Records an hour choice from the list. Position 0 means 1 hour, so selectedHours is position + 1.
 * The adapter is told which row to highlight and then redrawn.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

class CloseDefineWarmItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityCloseDefineWarm activity;

    CloseDefineWarmItemClickListener(ActivityCloseDefineWarm activityCloseDefineWarm) {
        this.activity = activityCloseDefineWarm;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedHours = position + 1;
        this.activity.hourAdapter.setSelectedIndex(position);
        this.activity.hourAdapter.notifyDataSetChanged();
    }
}
