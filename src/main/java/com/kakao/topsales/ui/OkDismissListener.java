/*
 * Dialog button listener that only dismisses its dialog; used for the single button of the
 * switch-building notice.
 */
package com.kakao.topsales.ui;

import android.content.DialogInterface;

final class OkDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
