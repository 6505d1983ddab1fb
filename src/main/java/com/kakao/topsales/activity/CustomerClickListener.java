/*
 * Forwards a click to the customer activity, which shows its popup anchored at the clicked view.
 */
package com.kakao.topsales.activity;

import android.view.View;

class CustomerClickListener implements View.OnClickListener {

    final ActivityCustomer activity;
    CustomerClickListener(ActivityCustomer activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPopupAtView(view);
    }
}
