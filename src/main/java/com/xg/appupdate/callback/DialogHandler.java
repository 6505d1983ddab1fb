/*
 * Pluggable dialog: show presents a title, message and two buttons, reporting the pressed button
 * to the DialogListener.
 */
package com.xg.appupdate.callback;

/**
 * @Description 自定义消息弹窗
 */
public abstract class DialogHandler {

    public abstract void show(String title, String message, String cancelText, String confirmText, DialogListener listener);

    public interface DialogListener {
        void onConfirm();

        void cancel();
    }

}
