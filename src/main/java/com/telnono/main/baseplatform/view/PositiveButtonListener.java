/*
 * Click handler used by createButtonDialog for its confirm area; it passes the builder's current
 * dialog and BUTTON_POSITIVE to the positive listener.
 */
package com.telnono.main.baseplatform.view;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener {

    final CustomDialog.CustomDialogBuilder builder;

    PositiveButtonListener(CustomDialog.CustomDialogBuilder builder) {
        this.builder = builder;

    }

    public void onClick(View v) {

        builder.positiveListener.onClick(
                builder.dialog,
                DialogInterface.BUTTON_POSITIVE
        );
    }
}
