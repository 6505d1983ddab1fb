/*
 * Click handler used by createButtonDialog for its cancel area; it passes the builder's current
 * dialog and BUTTON_NEGATIVE to the negative listener.
 */
package com.telnono.main.baseplatform.view;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
    final CustomDialog.CustomDialogBuilder builder;

    NegativeButtonListener(CustomDialog.CustomDialogBuilder builder) {
        this.builder = builder;

    }

    public void onClick(View v) {

        builder.negativeListener.onClick(
                builder.dialog,
                DialogInterface.BUTTON_NEGATIVE
        );
    }
}
