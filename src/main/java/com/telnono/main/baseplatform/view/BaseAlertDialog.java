package com.telnono.main.baseplatform.view;

import android.app.AlertDialog;

public class BaseAlertDialog extends AlertDialog {
    /**
     * Protected, so instances come only through subclasses.
     */
    protected BaseAlertDialog() {
        super(null);
    }
}
