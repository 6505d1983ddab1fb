/*
 * Toggles the payment detail section of FragmentAddDealFund when the open or close tab is checked,
 * and swaps the two tab text colours.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.RadioGroup;

import com.kakao.topsales.R;

/**
 * Checked change listener for the open/close tabs
 */
class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

  final FragmentAddDealFund owner;

  TabCheckedChangeListener(FragmentAddDealFund owner) {
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Closing hides the detail and tab container, then calls resetForm on the owner. The checked
    // tab turns white and the other turns btn_blue.
    if (checkedId == R.id.tab_close) {
      owner.llPayDetail.setVisibility(View.GONE);
      owner.tabContainer.setVisibility(View.GONE);
      owner.resetForm();
      owner.tabClose.setTextColor(owner.getResources().getColor(R.color.white));
      owner.tabOpen.setTextColor(owner.getResources().getColor(R.color.btn_blue));
    } else if (checkedId == R.id.tab_open) {
      owner.llPayDetail.setVisibility(View.VISIBLE);
      owner.tabContainer.setVisibility(View.VISIBLE);
      owner.initPayState();
      owner.tabOpen.setTextColor(owner.getResources().getColor(R.color.white));
      owner.tabClose.setTextColor(owner.getResources().getColor(R.color.btn_blue));
    }
  }
}
