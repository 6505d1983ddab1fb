package com.kakao.topsales.activity;

import android.view.View;

class TradeManagementClick implements View.OnClickListener {
    final ActivityTradeManagement management;

    TradeManagementClick(ActivityTradeManagement management) {
        this.management = management;
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view on to access$5600 on the activity.
        ActivityTradeManagement.access$5600(management, v);
    }
}
