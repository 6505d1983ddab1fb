/*
 * Wraps a basic CustomDialog built from a title and a content view. AlertDialogBuilder forwards
 * its setters to a CustomDialogBuilder, and create returns the wrapper, whose show and dismiss
 * call the dialog.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.view.View;

/**
 * 标题加内容的对话框（CustomDialogBuilder.createBasicDialog），没有按钮
 */
public class CustomAlertDialog {
    private final CustomDialog dialog;

    /**
     * Package-private, so callers get instances through AlertDialogBuilder.create.
     */
    CustomAlertDialog(CustomDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class AlertDialogBuilder {
        private final CustomDialog.CustomDialogBuilder builder;

        public AlertDialogBuilder(Context context) {
            builder = new CustomDialog.CustomDialogBuilder(context);
        }

        public AlertDialogBuilder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public AlertDialogBuilder setContentView(View view) {
            builder.setContentView(view);
            return this;
        }

        public CustomAlertDialog create() {
            return new CustomAlertDialog(builder.createBasicDialog());
        }
    }
}
