/*
 * Runnable that shows the owner's loading dialog, with requestTag or "" as its message, only when
 * showLoading is set and the owner's activity is not finishing.
 */
package com.telnono.main.baseplatform.util;

import android.app.Activity;

class DialogShowTask implements Runnable {

    final HttpRequestSender owner;

    DialogShowTask(HttpRequestSender owner) {
        this.owner = owner;
    }

    /**
     * owner.context must be an Activity, or the cast in run throws ClassCastException.
     */
    @Override
    public void run() {
        //如果需要显示加载框的时候，页面已经 finish 了，此时不应该显示加载框了。
        if (!((Activity) owner.context).isFinishing()) {
            if (owner.showLoading) {
                owner.loadingDialog.setMessage(owner.requestTag == null ? "" : owner.requestTag).show();
            }
        }
    }
}
