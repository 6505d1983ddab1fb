/*
 * Caps refundAmountEdit at two decimal places. After each edit, if the field is in decimal number
 * mode and more than two digits follow the first dot, it deletes the character just past the
 * second decimal.
 */
package com.kakao.topsales.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;

class PriceInputTextWatcher implements TextWatcher {

    final ActivitySendbackPurchase activity;

    PriceInputTextWatcher(ActivitySendbackPurchase activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String valueStr = s.toString();
        int dotIndex = valueStr.indexOf(".");
        if (dotIndex > 0 && activity.refundAmountEdit.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL) &&
                valueStr.length() - dotIndex - 1 > 2) {
            // Only one character goes per call. For 12.345 the dot is at index 2 and three digits
            // follow, so index 5 is deleted, giving 12.34; the edit fires afterTextChanged again,
            // which trims further if still needed.
            s.delete(dotIndex + 3, dotIndex + 4);
        }
    }
}
