/*
 * Click handler that closes ActivitySellControlDetail by calling finish(), without setting a
 * result.
 */
package com.kakao.topsales.activity;

import android.view.View;

class SellControlDetailFinishListener implements View.OnClickListener {
    final ActivitySellControlDetail detail;

    SellControlDetailFinishListener(ActivitySellControlDetail asdc) {
        this.detail = asdc;
    }

    @Override
    public void onClick(View v) {
        detail.finish();
    }
}
