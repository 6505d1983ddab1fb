package com.kakao.topsales.fragment;

import android.view.View;

import com.kakao.topsales.activity.ActivityAddDeal;
import com.kakao.topsales.activity.ActivityAddPurchase;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.telnono.main.baseplatform.view.CommonDialog;

/**
 * The "new purchase / new deal" button of the trade-history popup: starts a new trade for the
 * chosen customer, then closes the dialog and the hosting activity.
 */
class TradeOperateClickListener implements View.OnClickListener {
    final FragmentSelectCustomer fragment;
    final CommonDialog dialog;

    TradeOperateClickListener(FragmentSelectCustomer fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (fragment.tradeType == TradeType.Purchase) {
            ActivityAddPurchase.start(fragment.context, ActionType.Add, TradeDetailType.AddPurchase, null, null, null, null, fragment.customerInfo);
        } else if (fragment.tradeType == TradeType.Deal) {
            ActivityAddDeal.start(fragment.context, ActionType.Add, TradeDetailType.AddDeal, null, null, null, null, fragment.customerInfo);
        }
        dialog.dismiss();
        fragment.getActivity().finish();
    }
}
