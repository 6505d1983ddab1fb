/*
 * Click handler that finishes the sell control table activity, closing that screen.
 */
package com.kakao.topsales.activity;

import android.view.View;

class SellControlTableCloseListener
implements View.OnClickListener {
    final ActivitySellControlTable table;

    SellControlTableCloseListener(ActivitySellControlTable activitySellControlTable) {
        this.table = activitySellControlTable;
    }

    @Override
    public void onClick(View view) {
        this.table.finish();
    }
}
