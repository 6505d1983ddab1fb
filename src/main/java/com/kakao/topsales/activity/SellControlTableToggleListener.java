/*
 * Opens or closes the building selector on the sell control table. It swaps the menu arrow icon
 * and text color to match. When buildPartId is 0 there is nothing to choose, and a toast is shown
 * instead.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.R;
import com.telnono.main.baseplatform.util.ToastUtil;

class SellControlTableToggleListener
implements View.OnClickListener {
    final ActivitySellControlTable table;

    SellControlTableToggleListener(ActivitySellControlTable activitySellControlTable) {
        this.table = activitySellControlTable;
    }

    @Override
    public void onClick(View view) {
        // Only 0 blocks the menu here. A buildPartId of -1 still lets the selector open.
        if (this.table.buildPartId == 0L) {
            ToastUtil.showToast(this.table.context, "\u6682\u65e0\u697c\u76d8\u53ef\u4f9b\u9009\u62e9");
            return;
        }
        // A GONE selector is opened with the up arrow and blue text. Any other visibility,
        // including INVISIBLE, is treated as open and closed.
        if (this.table.selectBuildingLayout.getVisibility() == View.GONE) {
            this.table.selectBuildingLayout.setVisibility(View.VISIBLE);
            this.table.menuIndicator.setImageResource(R.drawable.ico_sanjiao_up);
            this.table.menuText.setTextColor(this.table.getResources().getColor(R.color.blue));
            return;
        }
        this.table.selectBuildingLayout.setVisibility(View.GONE);
        this.table.menuIndicator.setImageResource(R.drawable.ico_sanjiao);
        this.table.menuText.setTextColor(this.table.getResources().getColor(R.color.black_2));
    }
}
