/*
 * Click handler that opens ActivityBidInformation from the bid-information data screen, using that
 * screen both as the Intent's context and as the caller of startActivity.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;

class BidInformationClickListener implements View.OnClickListener {
    final ActivityBidInformationData bidInformationActivity;

    BidInformationClickListener(ActivityBidInformationData data) {
        this.bidInformationActivity = data;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.bidInformationActivity, ActivityBidInformation.class);
        this.bidInformationActivity.startActivity(intent);
    }
}
