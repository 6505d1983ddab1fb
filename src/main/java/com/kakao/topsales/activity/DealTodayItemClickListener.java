/*
 * Opens the simple trade detail page, as a Deal, for the sale tapped in today's deal list.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.newTradeDetail.SimpleTradeDetailActivity;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.vo.SaleItem;

class DealTodayItemClickListener implements AdapterView.OnItemClickListener{
final ActivityDealToday activity;
    DealTodayItemClickListener(ActivityDealToday activityDealToday) {
        this.activity=activityDealToday;
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View view, int i, long id) {
        // Taps on header rows are ignored. The parent's adapter counts the headers too, so i
        // indexes it directly.
        if(i<activity.listView7.getHeaderViewsCount()){
            return;
        }
        SaleItem sui = (SaleItem) parentView.getAdapter().getItem(i);
        SimpleTradeDetailActivity.start(activity.context, sui.getTranId(), TradeType.Deal, null);

    }
}
