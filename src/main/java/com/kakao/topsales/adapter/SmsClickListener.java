/*
 * Handles a tap on a customer row's message icon: it opens the follow-up screen for the bound
 * customer in sms mode, then an app to text the shown number.
 */
package com.kakao.topsales.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kakao.topsales.vo.Customer;

class SmsClickListener implements View.OnClickListener {
    final CustomerFollowAdapter outer;
    final Customer customer;
    final CustomerFollowAdapter.CustomerViewHolder holder;

    SmsClickListener(CustomerFollowAdapter outer, Customer customer, CustomerFollowAdapter.CustomerViewHolder holder) {
        this.outer = outer;
        this.customer = customer;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The number is read from the row's phone text at tap time, and ACTION_SENDTO with
        // "smsto:" targets messaging apps.
        outer.openFollowActivity(customer, "sms");
        outer.context.startActivity(
                new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:"
                        + holder.phoneText.getText().toString())));
    }
}
