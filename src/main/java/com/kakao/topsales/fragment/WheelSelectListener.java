/*
 * Applies a choice from the wheel dialog to the matching FragmentAddDealFund field, chosen by the
 * id of the widget that opened it.
 */
package com.kakao.topsales.fragment;

import com.kakao.topsales.R;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.vo.WheelBean;

/**
 * Wheel selection listener for the payment fields
 */
class WheelSelectListener implements WheelSelectDialog.OnWheelSelectListener {
  final FragmentAddDealFund owner;

  WheelSelectListener(FragmentAddDealFund owner) {
    this.owner = owner;
  }

  @Override
  public void onSelected(int widgetId, int positionIndex, final Object selectedData) {
    // A null choice is ignored. Every branch except the bank one casts the choice to WheelBean.
    if (selectedData == null) return;
    if (widgetId == R.id.rl_credit_fund_type) {
      final WheelBean type = (WheelBean) selectedData;
      owner.tvPayStyle.setText(type.name);
      owner.activity.extras.put("payType", type.id);
      owner.updatePayTypeView(type.name);
    } else if (widgetId == R.id.rl_credit_combine) {
      final WheelBean type = (WheelBean) selectedData;
      owner.tvCreditCombine.setText(type.name);
      owner.mortgageParams.put("loanType", type.id);
      owner.putAndNotify(owner.activity.extras, "inputBuyPayMortgage", owner.mortgageParams);
      owner.updateFieldVisibility(positionIndex);
    } else if (widgetId == R.id.rl_public_fund_type) {
      final WheelBean type = (WheelBean) selectedData;
      owner.tvPublicFundType.setText(type.name);
      owner.mortgageParams.put("accumulationFundType", type.id);
      owner.putAndNotify(owner.activity.extras, "inputBuyPayMortgage", owner.mortgageParams);
    } else if (widgetId == R.id.rl_bank_choose) {
      // A bank choice only updates the label through toString; nothing is stored in extras or
      // mortgageParams.
      owner.tvCreditBank.setText(selectedData.toString());
    }
  }
}
