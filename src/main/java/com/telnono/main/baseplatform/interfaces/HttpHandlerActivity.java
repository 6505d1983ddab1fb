package com.telnono.main.baseplatform.interfaces;

import com.lidroid.xutils.http.HttpHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list fragment whose requests can be stopped: addHandler keeps each running request,
 * stopAllHandlers stops those still running.
 */
public abstract class HttpHandlerActivity<T> extends PullListFragment<T> {
    private final List<HttpHandler<String>> handlers = new ArrayList<HttpHandler<String>>();

    public void addHandler(HttpHandler<String> httpHandler) {
        handlers.add(httpHandler);
    }

    public void stopAllHandlers() {
        for (HttpHandler<String> httpHandler : handlers) {
            if (!httpHandler.isStopped()) {
                httpHandler.stop();
            }
        }
        handlers.clear();
    }
}
