/*
 * Runs callbacks on the given looper's thread: message.obj holds an i.b, and what 0 calls its a()
 * while what 1 calls its c().
 */
package com.xiaomi.channel.commonutils.misc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class j extends Handler {
    final i a;

    j(i dispatcher, Looper looper) {
        super(looper);
        this.a = dispatcher;
    }

    @Override
    public void handleMessage(Message message) {
        // The cast runs before the switch, so obj must be an i.b or null for every what.
        i.b callback = (i.b) message.obj;
        switch (message.what) {
            case 0:
                callback.a();
                break;
            case 1:
                callback.c();
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
