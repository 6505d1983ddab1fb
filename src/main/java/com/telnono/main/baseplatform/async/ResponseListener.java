/*
 * Lets a subclass receive dispatched responses on the main thread while it is active.
 */
package com.telnono.main.baseplatform.async;

import android.os.Handler;

import com.telnono.main.baseplatform.response.BaseResponse;

public abstract class ResponseListener {
    private Handler handler;

    /**
     * Always unregisters the old handler first, so repeated setActive(true) calls never register
     * twice.
     */
    public void setActive(boolean active) {
        if (handler != null) {
            ResponseDispatcher.getInstance().removeHandler(handler);
            handler = null;
        }
        if (active) {
            handler = new WeakHandler(this);
            ResponseDispatcher.getInstance().addHandler(handler);
        }
    }

    public void handleResponse(Handler handler, BaseResponse response) {
        // Messages already queued on a replaced or removed handler fail this identity check and
        // are ignored.
        boolean isOwnHandler = handler == this.handler;

        if (isOwnHandler) {
            onResponse(response);
        }
    }

    public abstract void onResponse(BaseResponse response);
}
