/*
 * Opens ActivitySellControlStatistics for the table's current building part. The part id is passed
 * as a long extra, and a toast is shown instead when the id marks no part.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;

import com.telnono.main.baseplatform.util.ToastUtil;

class SellControlStatisticsOpenListener
implements View.OnClickListener {
    final ActivitySellControlTable table;

    SellControlStatisticsOpenListener(ActivitySellControlTable activitySellControlTable) {
        this.table = activitySellControlTable;
    }

    @Override
    public void onClick(View view) {
        // A buildPartId of -1 or 0 means there are no statistics. A toast is shown and nothing opens.
        if (this.table.buildPartId == -1L || this.table.buildPartId == 0L) {
            ToastUtil.showToast(this.table.context, "\u6682\u65e0\u7edf\u8ba1\u4fe1\u606f\uff01");
            return;
        }
        Intent intent = new Intent(this.table.context, ActivitySellControlStatistics.class);
        // The id is put as a long, so the statistics screen must read it as a long extra under
        // "buildPartId".
        intent.putExtra("buildPartId", this.table.buildPartId);
        this.table.startActivity(intent);
    }
}
