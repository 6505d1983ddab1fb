/*
 * Limits the send-back amount to two decimal places by deleting extra digits as the text changes.
 */
package com.kakao.topsales.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;

class SendbackDecimalWatcher implements TextWatcher {
    final ActivitySendbackDeal activity;
    SendbackDecimalWatcher(ActivitySendbackDeal activitySendbackDeal) {
        this.activity=activitySendbackDeal;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        //抓取小数点后两位
        int posDot = str.indexOf(".");
        // With no dot, or a dot at the very start, the text is left alone.
        if (posDot <= 0) return;
        if (activity.etSendbackAmount.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
            // For example, "12.345" has its dot at 2 and three decimals, so the char at 5 is
            // removed, giving "12.34". The edit re-runs this watcher, so pasted extra digits are
            // trimmed one at a time.
            if (str.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
        }
    }
}
