/*
 * Dialog button listener that only dismisses the dialog it was clicked in, whichever button was
 * pressed.
 */
package com.kakao.topsales.ui;

import android.content.DialogInterface;

final class CancelDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
