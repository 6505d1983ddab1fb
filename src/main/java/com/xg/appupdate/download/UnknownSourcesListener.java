/*
 * Sends the user to the system screen that lets this package install unknown apps, then posts
 * message 500 to the controller's handler; cancelling does nothing.
 */
package com.xg.appupdate.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xg.appupdate.callback.DialogHandler;

class UnknownSourcesListener implements DialogHandler.DialogListener {
    final UpdateController service;
    final Context context;

    UnknownSourcesListener(UpdateController service, Context context) {
        this.service = service;
        this.context = context;
    }

    public void onConfirm() {
        Uri packageURI = Uri.parse("package:" + this.context.getPackageName());
        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageURI);
        this.context.startActivity(intent);
        // The one-second delay counts from when startActivity returns, not from when the user
        // leaves the settings screen.
        this.service.handler.sendEmptyMessageDelayed(500, 1000);
    }

    public void cancel() {
    }
}
