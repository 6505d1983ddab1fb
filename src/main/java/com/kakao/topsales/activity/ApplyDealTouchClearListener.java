/*
 * Clears the deal amount field when it is touched while holding zero, so a fresh amount can be
 * typed.
 */
package com.kakao.topsales.activity;

import android.view.MotionEvent;
import android.view.View;

import com.telnono.main.baseplatform.util.StringUtil;

class ApplyDealTouchClearListener implements View.OnTouchListener{
   final ActivityApplyDealDetails activity;
    ApplyDealTouchClearListener(ActivityApplyDealDetails activityApplyDealDetails) {
        this.activity=activityApplyDealDetails;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        String totalMoneyStr = activity.etDealMoney.getText().toString().trim();
        try {
            // Zero in any form is cleared, such as "0", "0.0" or "-0", because each parses to a
            // double equal to 0.
            if(!StringUtil.isEmpty(totalMoneyStr) && Double.parseDouble(totalMoneyStr)==0){
                activity.etDealMoney.setText("");

            }
        } catch (NumberFormatException e) {
            // Not a complete number yet, such as "." or "-"; leave it as typed.
        }
        // Returning false keeps the field's normal touch handling.
        return false;
    }
}
