/*
 * Keeps the add-buyer screen's form of address and the radio text colours in step with the gender
 * chosen.
 */
package com.kakao.topsales.activity;

import android.widget.RadioGroup;

import com.kakao.topsales.R;

class AddBuyerGenderChangeListener implements RadioGroup.OnCheckedChangeListener {
    final ActivityAddBuyer activity;
    AddBuyerGenderChangeListener(ActivityAddBuyer activityAddBuyer) {
        this.activity=activityAddBuyer;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The chosen radio turns white and the other turns blue. An id that matches neither leaves
        // the title and colours as they were.
        if (checkedId == R.id.tab_woman) {
            activity.maleTitle = "女士";
            activity.womanRadio.setTextColor(activity.getResources().getColor(R.color.white));
            activity.manRadio.setTextColor(activity.getResources().getColor(R.color.btn_blue));
        } else if (checkedId == R.id.tab_man) {
            activity.maleTitle = "先生";
            activity.manRadio.setTextColor(activity.getResources().getColor(R.color.white));
            activity.womanRadio.setTextColor(activity.getResources().getColor(R.color.btn_blue));
        }
    }
}
