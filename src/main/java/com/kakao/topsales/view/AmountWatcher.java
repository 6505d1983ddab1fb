/*
 * Only afterTextChanged does work. Each change to a watched amount field, including deletions and
 * setText from code, calls InstallmentView.updateTotal, so the total follows every edit.
 */
package com.kakao.topsales.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the installment total whenever a row's amount changes.
 */
class AmountWatcher implements TextWatcher {

    final InstallmentView installmentView;

    AmountWatcher(final InstallmentView view) { installmentView = view; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        installmentView.updateTotal();
    }
}
