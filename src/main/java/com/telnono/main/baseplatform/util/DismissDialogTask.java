/*
 * Runnable that dismissLoading posts to the Activity's UI thread. It closes the sender's loading
 * dialog, but skips this when the Activity is already destroyed or finishing.
 */
package com.telnono.main.baseplatform.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

class DismissDialogTask implements Runnable{

    final HttpRequestSender owner;

    DismissDialogTask(HttpRequestSender sender) {
        owner = sender;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void run() {
        // isDestroyed exists only from API 17, so on older devices only the finishing check
        // applies.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN){
            if(((Activity)owner.context).isDestroyed()){
                return;
            }
        }
        if(owner.context!=null && !((Activity)owner.context).isFinishing()) {
            if (owner.loadingDialog != null) {
                owner.loadingDialog.dismiss();
            }
        }

    }
}
