/*
 * Runnable meant for a background thread that posts a short toast back to the main looper, so the
 * Toast is built on the UI thread; ToastUtil.showToastAsync starts it.
 */
package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

final class ToastTask implements Runnable {

    final Context context;
    final String message;

    ToastTask(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
