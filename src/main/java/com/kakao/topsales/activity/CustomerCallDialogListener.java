/*
 * Handles a two-way choice in a customer dialog. The first item opens the follow-up screen, and
 * any other item starts the phone dialer.
 */
package com.kakao.topsales.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.UmengEventReporter;
import com.kakao.topsales.vo.Customer;

class CustomerCallDialogListener implements DialogInterface.OnClickListener{
    final ActivityCustomer activity;
    final Customer customer;
    CustomerCallDialogListener(ActivityCustomer activityCustomer, Customer customer) {
        this.activity=activityCustomer;
        this.customer=customer;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Each branch reports its own analytics event before it navigates.
        if (which == 0) {
            UmengEventReporter.reportEventByRole(activity.context, Event.B_KH_GJ);
            Intent intent = new Intent();
                intent.setClass(activity, ActivityCustomerFollow.class);
            Bundle b = new Bundle();
            // The customer goes in under "trCustomer". Request code 0 lets the customer screen
            // receive the follow-up result.
            b.putSerializable("trCustomer", customer);
            intent.putExtras(b);
            activity.startActivityForResult(intent, 0);
        } else {
            UmengEventReporter.reportEventByRole(activity.context, Event.B_KH_LX);
            // ACTION_DIAL only fills in the number in the dialer, so the user still has to place
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + customer.getF_Phone()));
            activity.startActivity(intent);
        }
    }
}
