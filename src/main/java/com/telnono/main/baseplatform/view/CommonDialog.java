/*
 * Builder collects a title and a content view into a CustomDialogBuilder, and create builds an
 * operate-style CustomDialog; show and dismiss forward to that dialog.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.view.View;

/**
 * 带标题提示和内容区的操作对话框（CustomDialogBuilder.createOperateDialog），点击操作栏关闭
 */
public class CommonDialog {
    private final CustomDialog dialog;

    /**
     * Package-private, so instances come from Builder.create.
     */
    CommonDialog(CustomDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final CustomDialog.CustomDialogBuilder builder;

        public Builder(Context context) {
            builder = new CustomDialog.CustomDialogBuilder(context);
        }

        public Builder setContentView(View view) {
            builder.setContentView(view);
            return this;
        }

        /**
         * 提示文字显示在标题栏
         */
        public Builder setMessage(String message) {
            builder.setTitle(message);
            return this;
        }

        public CommonDialog create() {
            return new CommonDialog(builder.createOperateDialog());
        }
    }
}
