/*
 * Keeps every HttpHandler passed to addRequest and stops any that are still running when the
 * activity is destroyed.
 */
package com.telnono.main.baseplatform.interfaces;

import com.lidroid.xutils.http.HttpHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class AActivitySearch extends ActivityAbsIPullToReView {

    private List<HttpHandler> requestHandlers = new ArrayList<HttpHandler>();

    public void addRequest(HttpHandler handler) {
        requestHandlers.add(handler);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequests();
    }

    /**
     * Handlers stay in the list after they finish; already stopped ones are skipped here.
     */
    public void cancelRequests() {
        for (int i = 0; i < requestHandlers.size(); i++) {
            HttpHandler httpHandler = requestHandlers.get(i);
            if (!httpHandler.isStopped()) {
                httpHandler.stop();
            }
        }
    }
}
