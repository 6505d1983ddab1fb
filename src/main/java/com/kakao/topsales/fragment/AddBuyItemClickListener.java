package com.kakao.topsales.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.ActivityAddBuyer;
import com.kakao.topsales.vo.detailRelation.BuyerInfo;

/**
 * Opens ActivityAddBuyer to edit the tapped buyer of FragmentAddBuy. The list shows the buyers
 * after the first one, so row n is buyers entry n + 1.
 */
class AddBuyItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentAddBuy fragment;

    AddBuyItemClickListener(FragmentAddBuy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BuyerInfo buyerInfo = (BuyerInfo) fragment.buyerAdapter.getItem(1 + position);
        Intent intent = new Intent();
        intent.setClass(fragment.context, ActivityAddBuyer.class);
        intent.putExtra("buyer", buyerInfo);
        // The 10002 result overwrites or removes this same entry.
        fragment.editIndex = 1 + position;
        fragment.startActivityForResult(intent, 10002);
    }
}
