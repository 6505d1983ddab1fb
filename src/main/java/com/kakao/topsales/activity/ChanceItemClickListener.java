/*
 * When a chance row on the add-customer screen is tapped, loads that row's options into the shared
 * tab adapter and shows the selector popup for the lv_chance id.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.R;
import com.kakao.topsales.view.ExactListView;
import com.kakao.topsales.vo.ChanceInfo;

class ChanceItemClickListener implements ExactListView.ExactListItemClickListener{

    final ActivityAddCustomer activity;
    ChanceItemClickListener(ActivityAddCustomer activity){
        this.activity=activity;
    }


    @Override
    public void onItemClick(ExactListView parent, View view, int position) {
        ChanceInfo item = (ChanceInfo) activity.chanceAdapter.getItem(position);
        // Item type 1 turns multi-select off; any other type turns it on.
        if (item.getF_ItemType() == 1) {
            activity.tabAdapter.setMultiSelect(false);
        } else {
            activity.tabAdapter.setMultiSelect(true);
        }
        activity.tabAdapter.setItems(item.getChanceItemList());
        // Items are set before the adapter is attached again and the popup shown, so the popup
        // lists the tapped row's options.
        activity.selectorPopup.setAdapter(activity.tabAdapter);
        activity.selectorPopup.show(R.id.lv_chance);
    }
}
