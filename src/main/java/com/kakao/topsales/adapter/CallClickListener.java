/*
 * Handles a tap on a customer row's call icon: it opens the follow-up screen for the bound
 * customer in phone mode, then starts the dialer.
 */
package com.kakao.topsales.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kakao.topsales.vo.Customer;

class CallClickListener implements View.OnClickListener {
    final CustomerFollowAdapter outer;
    final Customer customer;
    final CustomerFollowAdapter.CustomerViewHolder holder;

    CallClickListener(CustomerFollowAdapter outer, Customer customer, CustomerFollowAdapter.CustomerViewHolder holder) {
        this.outer = outer;
        this.customer = customer;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Both starts happen on every tap in this order; the number is read from the row's phone
        // text, which bindCustomer sets to the customer's phone or to empty.
        outer.openFollowActivity(customer, "phone");
        outer.context.startActivity(new Intent(
                Intent.ACTION_DIAL, Uri.parse("tel:"
                + holder.phoneText.getText().toString())));
    }
}
