/*
 * Handles the tap that adds a new trade. It opens the purchase or deal entry screen in add mode
 * with the fragment's customer preset, which screen depending on the fragment's trade type. It
 * then dismisses the dialog and finishes the hosting activity.
 */
package com.kakao.topsales.fragment;

import android.view.View;

import com.kakao.topsales.activity.ActivityAddDeal;
import com.kakao.topsales.activity.ActivityAddPurchase;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.telnono.main.baseplatform.view.CustomDialog;

class AddTradeClickListener implements View.OnClickListener {
    final CustomDialog dialog;
    final TradeFragment fragment;

    AddTradeClickListener(TradeFragment fragment, CustomDialog customDialog) {
        this.fragment = fragment;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        // Any other trade type opens no screen, yet the dialog is still dismissed and the activity
        // still finished.
        if (this.fragment.tradeType == TradeType.Purchase) {
            ActivityAddPurchase.start(this.fragment.context, ActionType.Add, TradeDetailType.AddPurchase, null, null, null, null, this.fragment.customer);
        } else if (this.fragment.tradeType == TradeType.Deal) {
            ActivityAddDeal.start(this.fragment.context, ActionType.Add, TradeDetailType.AddDeal, null, null, null, null, this.fragment.customer);
        }
        this.dialog.dismiss();
        this.fragment.getActivity().finish();
    }
}
