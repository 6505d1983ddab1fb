package com.telnono.main.baseplatform.view;

import android.content.Context;

/**
 * 双按钮对话框，由 CustomDialog.CustomDialogBuilder.createTransferDialog 创建
 */
public class TransferDialog {

    public static class Builder extends CustomDialog.CustomDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
