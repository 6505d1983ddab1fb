/*
 * List item handler that opens the customer detail screen when the first row is tapped, sending
 * the buyer's customerKid as an extra; taps on other rows do nothing.
 */
package com.kakao.topsales.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.ActivityCustomerDetails;
import com.kakao.topsales.adapter.BuyerChangeAdapter;
import com.kakao.topsales.vo.tradeInfo.Buyer;

final class CustomerItemClickListener implements AdapterView.OnItemClickListener {
    final BuyerChangeAdapter adapter;
    final Context context;

    CustomerItemClickListener(BuyerChangeAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is asked for every tapped row, so the position must be within the adapter's
        // range even when the row is then ignored.
        Buyer buyer = this.adapter.getItem(position);
        // only work for first item
        if (position == 0) {
            Intent toIntent = new Intent(this.context, ActivityCustomerDetails.class);
            toIntent.putExtra("customerKid", buyer.getCustomerKid());
            this.context.startActivity(toIntent);
        }
    }
}
