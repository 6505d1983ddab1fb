/*
 * Handles a customer pick in ActivitySelectCustomer. It stores the row as selectedCustomer, then
 * acts on tradeType: Ticket opens ActivityAddTicket in add mode and closes this screen, while
 * Purchase and Deal request the trade history.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.vo.SelectCustomerInfo;

class SelectCustomerItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitySelectCustomer activity;

    SelectCustomerItemClickListener(ActivitySelectCustomer activitySelectCustomer) {
        this.activity = activitySelectCustomer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is position - 1. selectedCustomer is stored before the switch, so
        // Ticket can pass it on. Types other than Ticket, Purchase and Deal stop after storing it.
        this.activity.selectedCustomer = (SelectCustomerInfo) this.activity.adapter.getItem(position - 1);
        switch (this.activity.tradeType) {
            case Ticket:
                ActivityAddTicket.start(this.activity.context, ActionType.Add, TradeDetailType.AddTicket, null, null, this.activity.selectedCustomer);
                this.activity.finish();
                return;
            case Purchase:
                this.activity.requestTradeHistory();
                return;
            case Deal:
                this.activity.requestTradeHistory();
                return;
            default:
                return;
        }
    }
}
