/*
 * Adapts an UpdateDialog confirm event to the DialogListener given to DefaultDialogHandler.show by
 * calling its onConfirm; with a null listener, confirming does nothing.
 */
package com.xg.appupdate.download;

import com.xg.appupdate.callback.DialogHandler;
import com.xg.appupdate.view.UpdateDialog;

class ConfirmListener implements UpdateDialog.BenchmarkConfirm {
    final DefaultDialogHandler outer;
    final DialogHandler.DialogListener callback;

    ConfirmListener(DefaultDialogHandler outer, DialogHandler.DialogListener callback) {
        this.outer = outer;
        this.callback = callback;
    }

    public void onConfirm() {
        if (this.callback != null) {
            this.callback.onConfirm();
        }
    }
}
