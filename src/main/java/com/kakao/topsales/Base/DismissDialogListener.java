/*
 * Dialog button handler that closes its own dialog and nothing else, leaving the activity open.
 */
package com.kakao.topsales.Base;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(NodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {

        dialoginterface.dismiss();
    }

    private final NodeActivity activity;
}
