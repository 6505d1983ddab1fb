/*
 * Dialog button handler that starts a new purchase or deal for the selected customer, depending on
 * the screen's tradeType. It then dismisses the dialog and closes ActivitySelectCustomer.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.telnono.main.baseplatform.view.CustomDialog;

class SelectCustomerAddClick implements View.OnClickListener {
    final ActivitySelectCustomer customer;
    final CustomDialog dialog;

    SelectCustomerAddClick(ActivitySelectCustomer customer, CustomDialog dialog) {
        this.customer = customer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the customer argument is passed, and the null slots carry no trade history, unlike
        // the history-item path. Any other tradeType starts nothing but still dismisses and
        // finishes.
        if (customer.tradeType == TradeType.Purchase) {
            ActivityAddPurchase.start(customer.context, ActionType.Add, TradeDetailType.AddPurchase,
                    null, null, null, null, customer.selectedCustomer);
        } else if (customer.tradeType == TradeType.Deal) {
            ActivityAddDeal.start(customer.context, ActionType.Add, TradeDetailType.AddDeal, null,
                    null, null, null, customer.selectedCustomer);
        }

        dialog.dismiss();
        customer.finish();
    }
}
