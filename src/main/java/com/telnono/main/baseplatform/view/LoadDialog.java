/*
 * Dialog whose only content is a spinning ProgressBar; touching outside does not cancel it.
 */
package com.telnono.main.baseplatform.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 只有一个转圈进度条的加载框，点击外部不关闭
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
