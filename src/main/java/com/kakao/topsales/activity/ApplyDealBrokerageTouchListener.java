/*
 * When the brokerage field is touched and holds zero, it is cleared, so a new amount can be typed
 * without deleting first.
 */
package com.kakao.topsales.activity;

import android.view.MotionEvent;
import android.view.View;

import com.telnono.main.baseplatform.util.StringUtil;

class ApplyDealBrokerageTouchListener implements View.OnTouchListener{
    final ActivityApplyDealDetails activity;
    ApplyDealBrokerageTouchListener(ActivityApplyDealDetails activityApplyDealDetails) {
        this.activity=activityApplyDealDetails;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        String brokerageStr = activity.etBrokerage.getText().toString().trim();
        try {
            // Any value equal to zero is cleared, e.g. "0" or "0.00". A value such as "12.5"
            // stays.
            if(!StringUtil.isEmpty(brokerageStr) && Double.parseDouble(brokerageStr)==0){
                activity.etBrokerage.setText("");
            }
        } catch (NumberFormatException e) {
            // Text that is not a number is left as it is.
        }
        // Returning false lets the touch go on to the field, so focus and the cursor still work.
        return false;
    }
}
