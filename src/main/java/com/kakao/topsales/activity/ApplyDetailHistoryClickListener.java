/*
 * Opens the merged trade detail screen for a tapped row in the apply detail's trade history list.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.newTradeDetail.MergeTradeDetailActivity;
import com.kakao.topsales.adapter.HistoryTradeAdapter;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.vo.HistoryTradeItemBean;

class ApplyDetailHistoryClickListener implements AdapterView.OnItemClickListener {

    final  ActivityApplyDetail detail;
    final  HistoryTradeAdapter adapter;
    ApplyDetailHistoryClickListener(ActivityApplyDetail detail,HistoryTradeAdapter adapter){
        this.detail=detail;
        this.adapter=adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes the adapter given at construction, so it must be the adapter backing
        // the clicked list.
        HistoryTradeItemBean item = adapter
                .getItem(position);
        // The transaction id and the apply detail's kid are turned into strings by appending "",
        // and the trade type is looked up from the item's numeric type as a string.
        MergeTradeDetailActivity.start(detail.context, item.getTranId() + "",
                detail.applyDetail.getKid() + "",
                TradeType.getTypeById(item.getType() + ""));
    }
}
