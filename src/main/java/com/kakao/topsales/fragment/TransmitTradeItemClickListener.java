/*
 * Handles a tap on a popup list of earlier trade records. It reads the tapped record and works out
 * which conversion the new trade is, based on the record's type and the fragment's trade type. It
 * then opens the purchase or deal screen in transmit mode with the record's id. Last, it dismisses
 * the dialog and finishes the hosting activity.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.ActivityAddDeal;
import com.kakao.topsales.activity.ActivityAddPurchase;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.vo.TranHistoryDetailBean;
import com.telnono.main.baseplatform.view.CustomDialog;

class TransmitTradeItemClickListener implements AdapterView.OnItemClickListener {
    final CustomDialog dialog;
    final TradeFragment fragment;

    TransmitTradeItemClickListener(TradeFragment fragment, CustomDialog customDialog) {
        this.fragment = fragment;
        this.dialog = customDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TranHistoryDetailBean data = (TranHistoryDetailBean) this.fragment.tranPopupAdapter.getItem(position);
        // AddTicket is kept when no rule below matches. For example, a purchase record tapped on
        // the purchase screen stays AddTicket.
        TradeDetailType tradeType = TradeDetailType.AddTicket;
        // The record's numeric type is converted to text for the lookup.
        TradeType type = TradeType.getTypeById("" + data.getType());
        // Example: a ticket record on the deal screen gives TicketToDeal, and a purchase record on
        // the deal screen gives PurchaseToDeal.
        if (type == TradeType.Ticket) {
            if (this.fragment.tradeType == TradeType.Purchase) {
                tradeType = TradeDetailType.TicketToPurchase;
            } else if (this.fragment.tradeType == TradeType.Deal) {
                tradeType = TradeDetailType.TicketToDeal;
            }
        } else if (type == TradeType.Purchase && this.fragment.tradeType == TradeType.Deal) {
            tradeType = TradeDetailType.PurchaseToDeal;
        }
        if (this.fragment.tradeType == TradeType.Purchase) {
            // The record's type and its id as text go to the new screen. Unlike a plain add, no
            // customer is passed.
            ActivityAddPurchase.start(this.fragment.context, ActionType.Transmit, tradeType, type, "" + data.getTranId(), null, null, null);
        } else if (this.fragment.tradeType == TradeType.Deal) {
            ActivityAddDeal.start(this.fragment.context, ActionType.Transmit, tradeType, type, "" + data.getTranId(), null, null, null);
        }
        this.dialog.dismiss();
        this.fragment.getActivity().finish();
    }
}
