/*
 * Handles taps in a TradeFragment's customer list. It stores the chosen customer on the fragment,
 * then acts by trade type: Ticket opens ActivityAddTicket in add mode and finishes the host
 * activity, while Purchase and Deal load the trade history. Any other type only stores the
 * customer.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.ActivityAddTicket;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.vo.SelectCustomerInfo;

class CustomerSelectItemClickListener implements AdapterView.OnItemClickListener {
    final TradeFragment fragment;

    CustomerSelectItemClickListener(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is one less than the clicked position, so position 1 reads adapter
        // item 0.
        fragment.customer = (SelectCustomerInfo) fragment.adapter
                .getItem(position - 1);
        switch (fragment.tradeType) {
            case Ticket:
                ActivityAddTicket.start(fragment.context, ActionType.Add, TradeDetailType.AddTicket, null, null, fragment.customer);
                fragment.getActivity().finish();
                break;
            case Purchase:
                fragment.loadTradeHistory();
                break;
            case Deal:
                fragment.loadTradeHistory();
                break;
        }
    }
}
