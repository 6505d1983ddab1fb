package com.telnono.main.baseplatform.view;

import android.content.Context;

/**
 * CustomDialog.CustomDialogBuilder 的另一个名字
 */
public class CustomDialogBuilder extends CustomDialog.CustomDialogBuilder {
    public CustomDialogBuilder(Context context) {
        super(context);
    }
}
