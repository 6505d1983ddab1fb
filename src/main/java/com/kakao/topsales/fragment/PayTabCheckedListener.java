package com.kakao.topsales.fragment;

import android.widget.RadioGroup;

import com.kakao.topsales.R;

/**
 * The open/close tabs of the payment section: closing clears the payment fields, opening shows
 * the payment detail again. The checked tab turns white and the other blue.
 */
class PayTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final FragmentAddFund fragment;

    PayTabCheckedListener(FragmentAddFund fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.tab_close) {
            fragment.resetPayViews();
            fragment.closeTab.setTextColor(fragment.getResources().getColor(R.color.white));
            fragment.openTab.setTextColor(fragment.getResources().getColor(R.color.btn_blue));
        } else if (checkedId == R.id.tab_open) {
            fragment.showPayDetail();
            fragment.openTab.setTextColor(fragment.getResources().getColor(R.color.white));
            fragment.closeTab.setTextColor(fragment.getResources().getColor(R.color.btn_blue));
        }
    }
}
