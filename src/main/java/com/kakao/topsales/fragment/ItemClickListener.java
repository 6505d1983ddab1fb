/*
 * Resolves the tapped row to a TradeItemBean and starts TradeDetailActivity with the trade id as
 * text and a detail type looked up from the item's type.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.newTradeDetail.TradeDetailActivity;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.vo.TradeItemBean;

/**
 * A tapped trade opens its detail screen.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentTrade fragment;

    ItemClickListener(FragmentTrade fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list carries the pull-to-refresh header, which getItemAtPosition skips.
        TradeItemBean item = (TradeItemBean) parent.getItemAtPosition(position);
        // Both values become strings by appending "", so tranId 57 becomes "57". The third
        // argument is passed as null.
        TradeDetailActivity.start(fragment.context, item.getTranId() + "", null, TradeDetailType.getTypeByValue(item.getType() + ""));
    }
}
