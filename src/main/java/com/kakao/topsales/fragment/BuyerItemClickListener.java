/*
 * Opens the buyer editor for a tapped row of the buyer list. It takes the adapter item one
 * position past the tapped row, passes it under "buyer", and records the same index in the
 * fragment so that the 10002 result replaces or removes that buyer.
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.ActivityAddBuyer;
import com.kakao.topsales.vo.detailRelation.BuyerInfo;

class BuyerItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final AddBuyerFragment fragment;

    BuyerItemClickListener(AddBuyerFragment addbuyerfragment) {
        fragment = addbuyerfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // list rows are offset by one against the buyer list
        BuyerInfo buyerinfo = (BuyerInfo) fragment.buyerAdapter.getItem(1 + position);
        Intent intent = new Intent();
        intent.setClass(fragment.context, ActivityAddBuyer.class);
        intent.putExtra("buyer", buyerinfo);
        // Must be set before the editor starts, since onActivityResult reads it when the result
        // returns.
        fragment.selectedBuyerIndex = 1 + position;
        fragment.startActivityForResult(intent, 10002);
    }
}
