/*
 * Click handler that asks its InstallmentView to append a new empty row, passing true for the
 * row's flag.
 */
package com.kakao.topsales.view;

import android.view.View;

class AddRowClickListener implements View.OnClickListener {

    final InstallmentView installmentView;

    AddRowClickListener(final InstallmentView view) { installmentView = view; }

    @Override
    public void onClick(View view) {
        installmentView.addEmptyItem(true);
    }
}
