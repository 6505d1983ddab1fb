/*
 * Watches a TextView's text, forwarding every change together with the watched view to an optional
 * ViewTextListener. For decimal-number input it also cuts digits past the allowed fraction length,
 * which comes from the view's R.id.demical_unit tag and defaults to 2.
 */
package com.kakao.topsales.listener;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.TextView;

import com.kakao.topsales.R;

public class DecimalInputWatcher implements TextWatcher {

    private TextView inputView;
    private ViewTextListener listener;

    public DecimalInputWatcher(TextView inputView, ViewTextListener listener) {
        this.inputView = inputView;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Reports the whole current text, not just the changed range, and always names the view
        // given at construction.
        notifyListener(inputView, charSequence.toString());
    }

    public void notifyListener(TextView view, String value) {
        if (listener != null) {
            listener.onValueChanged(view, value);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String numStr = editable.toString();

        int pos = numStr.indexOf(".");
        int decimalUnit = 2;
        if(inputView.getTag(R.id.demical_unit) != null) {
            try {
                // A tag that is not an Integer throws ClassCastException here, and the count falls
                // back to 2.
                decimalUnit = (Integer) inputView.getTag(R.id.demical_unit);
            } catch (Exception ex) {
                decimalUnit = 2;
            }
        }
        int passedMaxShowLength = decimalUnit;
        // Only the decimal-number input type (number class plus decimal flag) is trimmed; other input
        // types never are. A leading "." (pos 0) is not trimmed either.
        if (pos > 0 && inputView.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
            int length = numStr.length() - pos - 1;
            if (length > passedMaxShowLength) {
                // Removes the one digit just past the limit; e.g. "12.345" with unit 2 has pos 2
                // and length 3, so delete(5, 6) gives "12.34". Editing the Editable here makes
                // Android call afterTextChanged again, so a longer overflow is trimmed one digit
                // per pass.
                editable.delete(pos + passedMaxShowLength + 1, pos + passedMaxShowLength + 2);
            }
        }
    }
}
