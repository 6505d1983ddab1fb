/*
 * Finishes the remove-customer screen when its back view is clicked, with no result and no
 * confirmation.
 */
package com.kakao.topsales.activity;

import android.view.View;

class RemoveCustomerBackListener implements View.OnClickListener{
    final ActivityRemoveCustomer activity;
    RemoveCustomerBackListener(ActivityRemoveCustomer activityRemoveCustomer) {
        this.activity=activityRemoveCustomer;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
