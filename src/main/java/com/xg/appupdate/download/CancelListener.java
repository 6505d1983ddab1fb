/*
 * Adapts an UpdateDialog cancel event to the DialogListener given to DefaultDialogHandler.show by
 * calling its cancel; a null listener makes cancelling a no-op.
 */
package com.xg.appupdate.download;

import com.xg.appupdate.callback.DialogHandler;
import com.xg.appupdate.view.UpdateDialog;

class CancelListener implements UpdateDialog.OnCancelListener {
    final DefaultDialogHandler outer;
    final DialogHandler.DialogListener callback;

    CancelListener(DefaultDialogHandler outer, DialogHandler.DialogListener callback) {
        this.outer = outer;
        this.callback = callback;
    }

    public void onCancel() {
        if (this.callback != null) {
            this.callback.cancel();
        }
    }
}
