/*
 * Opens MergeTradeDetailActivity for a tapped trade history row. It passes the row's transaction
 * id, the current apply record's kid and the TradeType looked up from the row's type converted to
 * text.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.newTradeDetail.MergeTradeDetailActivity;
import com.kakao.topsales.adapter.HistoryTradeAdapter;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.vo.HistoryTradeItemBean;

class MergeTradeItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityApplyDealDetails activity;
    final HistoryTradeAdapter adapter;

    MergeTradeItemClickListener(ActivityApplyDealDetails activity, HistoryTradeAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Here the position is used directly as the adapter index, with no offset.
        HistoryTradeItemBean tradeItem = adapter.getItem(position);
        MergeTradeDetailActivity.start(activity.context, "" + tradeItem.getTranId(), "" + activity.applyDetail.getKid(),TradeType.getTypeById(""+tradeItem.getType()));
    }
}
