/*
 * Each finished change to a watched amount field, typed or set in code, calls
 * FundOtherView.notifyCallBack. The two earlier TextWatcher hooks stay empty, so it reports once
 * per change.
 */
package com.kakao.topsales.view.fundother;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports the items again whenever a row's amount changes.
 */
class MoneyTextWatcher implements TextWatcher {

    final FundOtherView fundView;

    MoneyTextWatcher(final FundOtherView view) { fundView = view; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fundView.notifyCallBack();
    }
}
