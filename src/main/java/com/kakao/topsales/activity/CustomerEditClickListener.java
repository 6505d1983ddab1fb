/*
 * Opens the customer edit screen with the detail activity's customer under "customerKid". Request
 * code 102 identifies this result when it returns to the detail activity.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;

class CustomerEditClickListener implements View.OnClickListener {

    final ActivityCustomerDetails details;

    CustomerEditClickListener(ActivityCustomerDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(details, ActivityCustomerEdit.class);
        intent.putExtra("customerKid", details.customer);
        details.startActivityForResult(intent, 102);
    }
}
