/*
 * Click handler for MultiSelectDialog's cancel view; it dismisses without calling the selection
 * listener.
 */
package com.kakao.topsales.popup;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final MultiSelectDialog dialog;

    CancelClickListener(MultiSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
