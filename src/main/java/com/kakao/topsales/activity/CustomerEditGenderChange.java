/*
 * Keeps ActivityCustomerEdit.gender in step with the gender radio group. It swaps the two radio
 * text colors so the checked one is white and the other blue.
 */
package com.kakao.topsales.activity;

import android.widget.RadioGroup;

import com.kakao.topsales.R;

class CustomerEditGenderChange implements RadioGroup.OnCheckedChangeListener {
    final ActivityCustomerEdit edit;

    CustomerEditGenderChange(ActivityCustomerEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.tab_man) {
            edit.gender = 1;
            edit.maleRadio
                    .setTextColor(edit.getResources().getColor(R.color.white));
            edit.femaleRadio.setTextColor(edit.getResources().getColor(
                    R.color.btn_blue));
        } else {
            edit.gender = 2;
            edit.femaleRadio
                    .setTextColor(edit.getResources().getColor(R.color.white));
            edit.maleRadio.setTextColor(edit.getResources().getColor(
                    R.color.btn_blue));
        }
    }
}
