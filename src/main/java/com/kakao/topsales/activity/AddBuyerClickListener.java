/*
 * Passes a click on its view to the add-buyer screen, which shows the delete confirmation.
 */
package com.kakao.topsales.activity;

import android.view.View;

class AddBuyerClickListener implements View.OnClickListener {
    final ActivityAddBuyer activity;
    AddBuyerClickListener(ActivityAddBuyer activityAddBuyer) {
        this.activity=activityAddBuyer;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteConfirm();
    }
}
