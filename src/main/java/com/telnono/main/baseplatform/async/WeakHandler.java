/*
 * Main-thread Handler that forwards each message's response to its listener, holding the listener
 * only weakly.
 */
package com.telnono.main.baseplatform.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telnono.main.baseplatform.response.BaseResponse;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private WeakReference<ResponseListener> ownerRef;

    public WeakHandler(ResponseListener Owner) {
        // Bound to the main looper, so handleMessage runs on the main thread whatever thread sends
        // the message.
        super(Looper.getMainLooper());
        ownerRef = new WeakReference<ResponseListener>(Owner);
    }

    @Override
    public void handleMessage(Message msg) {
        ResponseListener owner = ownerRef.get();
        // Once the listener has been garbage-collected, messages are dropped.
        if (owner != null) {
            owner.handleResponse(this, (BaseResponse) msg.obj);
        }
    }
}
