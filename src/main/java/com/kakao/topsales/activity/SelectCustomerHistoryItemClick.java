/*
 * Turns a tapped history record into a transmit flow. It works out which conversion follows from
 * the record's trade type and the screen's own tradeType. It then opens the add-purchase or
 * add-deal screen with that detail type and the record's tranId, and finally dismisses the dialog
 * and finishes the activity.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.vo.TranHistoryDetailBean;
import com.telnono.main.baseplatform.view.CustomDialog;

class SelectCustomerHistoryItemClick implements AdapterView.OnItemClickListener {
    final ActivitySelectCustomer customer;
    final CustomDialog dialog;

    SelectCustomerHistoryItemClick(ActivitySelectCustomer customer, CustomDialog dialog) {
        this.customer = customer;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TranHistoryDetailBean item = (TranHistoryDetailBean) customer.popupAdapter.getItem(position);
        // AddTicket is the fallback when no conversion below matches, for example a Deal record on
        // a Purchase screen.
        TradeDetailType addDetailType = TradeDetailType.AddTicket;
        // The numeric type is looked up as its string form, so type 1 is passed as "1".
        TradeType tradeType = TradeType.getTypeById(item.getType() + "");
        if (tradeType == TradeType.Ticket) {
            if (customer.tradeType == TradeType.Purchase) {
                addDetailType = TradeDetailType.TicketToPurchase;
            } else if (customer.tradeType == TradeType.Deal) {
                addDetailType = TradeDetailType.TicketToDeal;
            }
        } else if (tradeType == TradeType.Purchase) {
            if (customer.tradeType == TradeType.Deal) {
                addDetailType = TradeDetailType.PurchaseToDeal;
            }
        }

        // tranId goes as a string. If tradeType is neither Purchase nor Deal, no screen starts,
        // though the dialog and activity still close.
        if (customer.tradeType == TradeType.Purchase) {
            ActivityAddPurchase.start(customer.context, ActionType.Transmit, addDetailType, tradeType,
                    item.getTranId() + "", null, null, null);
        } else if (customer.tradeType == TradeType.Deal) {
            ActivityAddDeal.start(customer.context, ActionType.Transmit, addDetailType,
                    tradeType, item.getTranId() + "", null, null, null);

        }

        dialog.dismiss();
        customer.finish();
    }
}
