/*
 * When the dialog is cancelled, cancels SelectImagesActivity's loadTask if one exists, then runs
 * the activity's back handling.
 */
package com.telnono.main.baseplatform.activity;

import android.content.DialogInterface;

/**
 * 对话框取消时，取消加载任务并返回
 */
class SelectImagesCancelListener implements DialogInterface.OnCancelListener {
    final SelectImagesActivity activity;
    
    SelectImagesCancelListener(SelectImagesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        // loadTask may not have been started yet, so it is only cancelled when non-null.
        if(this.activity.loadTask != null){
            this.activity.loadTask.cancel(true);
        }
        this.activity.onBackPressed();
    }
}
