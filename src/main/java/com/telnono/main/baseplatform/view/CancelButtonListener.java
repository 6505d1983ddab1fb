/*
 * Click handler used by createTransferDialog for its cancel text: when clicked, it passes the
 * builder's current dialog and BUTTON_NEGATIVE to the builder's negative listener.
 */
package com.telnono.main.baseplatform.view;

import android.content.DialogInterface;
import android.view.View;

class CancelButtonListener implements View.OnClickListener {
    final CustomDialog.CustomDialogBuilder builder;

    CancelButtonListener(CustomDialog.CustomDialogBuilder builder) {
        this.builder = builder;

    }
    public void onClick(View v) {

        builder.negativeListener.onClick(
                builder.dialog,
                DialogInterface.BUTTON_NEGATIVE
        );
    }
}
