/*
 * Process-wide broadcaster that posts each response to every registered Handler. The handler list
 * is guarded by its own monitor; dispatch copies it under the lock and sends outside it, so
 * handlers may register or unregister while a broadcast runs.
 */
package com.telnono.main.baseplatform.async;

import android.os.Handler;
import android.os.Message;

import com.telnono.main.baseplatform.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ResponseDispatcher {
    private static ResponseDispatcher instance = new ResponseDispatcher();
    PriorityExecutor executor;
    private List<Handler> handlers;

    private ResponseDispatcher() {
        // The two-argument constructor starts the pool at once; its core threads never time out.
        executor = new PriorityExecutor("ViewWatcher", new PriorityExecutor.PoolConfig(3, 5, 30000, false));
        this.handlers = new ArrayList<Handler>();
    }

    public static ResponseDispatcher getInstance() {
        return instance;
    }

    public void removeHandler(Handler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    public void dispatch(final BaseResponse response) {
        List<Handler> handlers = snapshotHandlers();
        for (Handler handler : handlers) {
            if (handler != null) {
                // Each handler needs its own Message, because a sent message belongs to the
                // receiving queue. The response must be non-null.
                Message msg = Message.obtain();

                msg.what = response.getAction();
                msg.obj = response;
                handler.sendMessage(msg);
            }
        }
    }

    private List<Handler> snapshotHandlers() {
        synchronized (handlers) {
            return new ArrayList<Handler>(handlers);
        }
    }

    public void addHandler(Handler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }
}
