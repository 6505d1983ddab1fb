/*
 * Routes a tap on a deal row to one of two detail screens based on the SaleItem's source. Items
 * not from "mycrm" open ActivityDealDetails with the item and the current deal type in a bundle.
 * Items from "mycrm" open TradeDetailActivity with the trade type and trade id.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.newTradeDetail.TradeDetailActivity;
import com.kakao.topsales.vo.SaleItem;

class DealItemClickListener
implements AdapterView.OnItemClickListener {
    final ActivityDeal deal;

    DealItemClickListener(ActivityDeal activityDeal) {
        this.deal = activityDeal;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        // Header rows are skipped because they hold no SaleItem. With one header added, a tap at
        // position 0 returns here.
        if (n < this.deal.listView6.getHeaderViewsCount()) return;
        SaleItem saleItem = (SaleItem)adapterView.getAdapter().getItem(n);
        // A null source counts as non-mycrm and takes the ActivityDealDetails path. The null check
        // runs before equals, so a null source does not throw.
        if (saleItem.getF_Source() == null || !saleItem.getF_Source().equals("mycrm")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("dealdtails", saleItem);
            bundle.putString("type", ((ActivityDeal)this.deal).dealType);
            intent.setClass(this.deal, ActivityDealDetails.class);
            intent.putExtras(bundle);
            this.deal.startActivity(intent);
            return;
        }
        Intent intent = new Intent(((ActivityDeal)this.deal).context, TradeDetailActivity.class);
        intent.putExtra("trade_detail_type", saleItem.getF_TranType());
        intent.putExtra("trade_id", saleItem.getF_TranKid());
        // The flag is set to false, so the trade detail screen is told it was not opened from CRM
        // trade management.
        intent.putExtra("isFromCrmTradeManage", false);
        this.deal.startActivity(intent);
    }
}
