package com.kakao.topsales.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The next button of the phone step is enabled only while a phone number has been typed.
 */
class PhoneInputWatcher implements TextWatcher {
    final ActivityResetpwdPhone activity;

    PhoneInputWatcher(ActivityResetpwdPhone activity) {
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
        activity.nextButton.setEnabled(s.length() > 0);
    }
}
