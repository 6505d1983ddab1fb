/*
 * Keeps at most two digits after the decimal point in the refund amount field while that field is
 * in decimal number mode.
 */
package com.kakao.topsales.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;

class PriceInputWatcher implements TextWatcher{
    final  ActivitySendbackTicket activity;
    PriceInputWatcher(ActivitySendbackTicket activity){
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String strPrice = s.toString();
        String pointString = ".";
        int pointLocation = strPrice.indexOf(pointString);
        // pointLocation > 0 skips text with no point (-1) and a leading point (0). For "12.345"
        // the point is at 2 and there are three fraction digits, so delete(5,6) gives "12.34"; the
        // edit calls afterTextChanged again, which then stops.
        if (pointLocation > 0 && activity.refundAmountEdit.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
            // 小数点后最多保留两位
            if ((strPrice.length() - pointLocation - 1) > 2)
                s.delete(pointLocation + 3, pointLocation + 4);
        }
    }
}
