/*
 * Opens the detail screen for a tapped trade row, passing the row's trade id and a detail type
 * parsed from its numeric type.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.newTradeDetail.TradeDetailActivity;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.vo.TradeItemBean;

class TradeItemClickListener implements AdapterView.OnItemClickListener {

    final TradeListFragment owner;
    TradeItemClickListener(TradeListFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted by one because the pull-to-refresh list counts its header row
        // before the adapter's first item, so position 1 maps to item 0.
        TradeItemBean item = (TradeItemBean) owner.adapter.getItem(position - 1);
        TradeDetailActivity.start(owner.context, item.getTranId() + "", null, TradeDetailType.getTypeByValue(item.getType() + ""));
    }
}
