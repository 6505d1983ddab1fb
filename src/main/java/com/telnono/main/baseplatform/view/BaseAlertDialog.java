package com.telnono.main.baseplatform.view;

import android.app.AlertDialog;
import android.content.Context;

public class BaseAlertDialog extends AlertDialog {
    /**
     * Protected, so instances come only through subclasses, which pass the context the dialog
     * shows in.
     */
    protected BaseAlertDialog(Context context) {
        super(context);
    }
}
