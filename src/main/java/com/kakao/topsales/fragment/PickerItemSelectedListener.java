/*
 * Routes each wheel choice by the id of the widget that opened the picker. The first three
 * branches read a WheelBean, show its name and record its id in a request map, while the bank
 * branch only shows the item's text.
 */
package com.kakao.topsales.fragment;

import com.kakao.topsales.R;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.vo.WheelBean;

/**
 * Choice made in the payment picker, told apart by the id of the row that opened it: pay type,
 * loan kind, fund type or bank.
 */
class PickerItemSelectedListener implements WheelSelectDialog.OnWheelSelectListener {
    final FragmentAddFund fragment;

    PickerItemSelectedListener(FragmentAddFund fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int widgetId, int position, Object item) {
        // A null item means nothing was picked, so no view or map is touched.
        if (item == null) {
            return;
        }
        if (widgetId == R.id.rl_credit_fund_type) {
            WheelBean type = (WheelBean) item;
            fragment.payStyleText.setText(type.name);
            fragment.activity.extras.put("payType", type.id);
            fragment.switchPayPanel(type.name);
        } else if (widgetId == R.id.rl_credit_combine) {
            WheelBean type = (WheelBean) item;
            fragment.creditCombineText.setText(type.name);
            fragment.loanParams.put("loanType", type.id);
            // loanParams is put back under inputBuyPayMortgage after each change, so the extras
            // entry follows the latest loanType. updateLoanViews receives the wheel position, not
            // the id.
            fragment.putAndNotify(fragment.activity.extras, "inputBuyPayMortgage", fragment.loanParams);
            fragment.updateLoanViews(position);
        } else if (widgetId == R.id.rl_public_fund_type) {
            WheelBean type = (WheelBean) item;
            fragment.publicFundTypeText.setText(type.name);
            fragment.loanParams.put("accumulationFundType", type.id);
            // Uses the same map and key as the loan-kind branch, so both choices share one
            // inputBuyPayMortgage entry.
            fragment.putAndNotify(fragment.activity.extras, "inputBuyPayMortgage", fragment.loanParams);
        } else if (widgetId == R.id.rl_bank_choose) {
            // Bank reads toString of the item instead of a WheelBean and writes nothing to extras.
            fragment.creditBankText.setText(item.toString());
        }
    }
}
