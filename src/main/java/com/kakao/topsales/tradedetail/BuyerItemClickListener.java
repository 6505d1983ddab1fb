/*
 * Item-click handler for the buyer list. It reads the tapped BuyerInfo from the adapter and, only
 * for the first row, opens the customer detail screen keyed by that buyer's id.
 */
package com.kakao.topsales.tradedetail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.ActivityCustomerDetails;
import com.kakao.topsales.adapter.detail.BuyerInfoAdapter;
import com.kakao.topsales.vo.detailRelation.BuyerInfo;

final class BuyerItemClickListener implements AdapterView.OnItemClickListener {
    final BuyerInfoAdapter adapter;
    final Context context;

    BuyerItemClickListener(BuyerInfoAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is fetched for every position, but rows after position 0 do nothing with it.
        BuyerInfo info = adapter.getItem(position);
        if (position == 0) {
            Intent intent = new Intent(context, ActivityCustomerDetails.class);
            // Concatenating with "" stores the id's string form (42 becomes "42"), so the
            // receiving screen must read "customerKid" as a String.
            intent.putExtra("customerKid", info.getOtherBuyersId()+"");
            context.startActivity(intent);
        }
    }
}
