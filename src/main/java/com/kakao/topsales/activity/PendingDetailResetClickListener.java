package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.adapter.ApplyFilterAdapter;

class PendingDetailResetClickListener implements View.OnClickListener{
   final  ActivityPendingDetail activity;
    PendingDetailResetClickListener(ActivityPendingDetail activity){
        this.activity=activity;
    }

    /**
     * Restores every status filter item, flips the side panel and resets the head bar.
     */
    @Override
    public void onClick(View v) {
        activity.slideAdapter.resetItems(ApplyFilterAdapter.statusCodes);
        activity.slideLayout.close();
        activity.headBar.reset();
    }
}
