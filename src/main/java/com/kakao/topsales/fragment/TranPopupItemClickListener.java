/*
 * Derives a TradeDetailType from the tapped record's own type and the fragment's tradeType. It
 * then starts the add-purchase or add-deal screen in Transmit mode with the record's type and
 * tranId, and afterwards dismisses the dialog and finishes the activity.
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
import com.telnono.main.baseplatform.view.CommonDialog;

/**
 * A tapped record of the trade-history popup is carried on into a new purchase or deal, passing
 * its source type and id; then the dialog and the hosting activity close.
 */
class TranPopupItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentSelectCustomer fragment;
    final CommonDialog dialog;

    TranPopupItemClickListener(FragmentSelectCustomer fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The record is read from customerAdapter by position, so the popup list must show that
        // adapter's rows in the same order.
        TranHistoryDetailBean data = (TranHistoryDetailBean) fragment.customerAdapter.getItem(position);
        // AddTicket is the fallback when no branch below matches, for example a Purchase record
        // while tradeType is Purchase.
        TradeDetailType detailType = TradeDetailType.AddTicket;
        TradeType type = TradeType.getTypeById("" + data.getType());
        // A Ticket record becomes TicketToPurchase or TicketToDeal according to the screen, and a
        // Purchase record on the deal screen becomes PurchaseToDeal.
        if (type == TradeType.Ticket) {
            if (fragment.tradeType == TradeType.Purchase) {
                detailType = TradeDetailType.TicketToPurchase;
            } else if (fragment.tradeType == TradeType.Deal) {
                detailType = TradeDetailType.TicketToDeal;
            }
        } else if (type == TradeType.Purchase && fragment.tradeType == TradeType.Deal) {
            detailType = TradeDetailType.PurchaseToDeal;
        }
        // If tradeType is neither Purchase nor Deal, no screen starts, but the dialog and the
        // activity still close.
        if (fragment.tradeType == TradeType.Purchase) {
            ActivityAddPurchase.start(fragment.context, ActionType.Transmit, detailType, type, "" + data.getTranId(), null, null, fragment.customerInfo);
        } else if (fragment.tradeType == TradeType.Deal) {
            ActivityAddDeal.start(fragment.context, ActionType.Transmit, detailType, type, "" + data.getTranId(), null, null, fragment.customerInfo);
        }
        dialog.dismiss();
        fragment.getActivity().finish();
    }
}
