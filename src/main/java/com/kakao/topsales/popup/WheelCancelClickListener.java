/*
 * Cancel-view click handler for WheelSelectDialog. It only dismisses, leaving the adapter's
 * current index unchanged.
 */
package com.kakao.topsales.popup;

import android.view.View;

class WheelCancelClickListener implements View.OnClickListener {

    final WheelSelectDialog dialog;

    WheelCancelClickListener(WheelSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
