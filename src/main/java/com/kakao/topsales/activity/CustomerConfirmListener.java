/*
 * Dialog button handler bound to one Customer: on click it closes the dialog and asks the customer
 * activity to run requestClaimMore for that same customer.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;

import com.kakao.topsales.vo.Customer;

class CustomerConfirmListener implements DialogInterface.OnClickListener {
    final ActivityCustomer activity;
    final Customer customer;

    CustomerConfirmListener(ActivityCustomer activity, Customer customer) {
        this.activity = activity;
        this.customer = customer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.requestClaimMore(customer);
    }
}
