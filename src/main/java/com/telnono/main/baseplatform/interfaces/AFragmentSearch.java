/*
 * Keeps every HttpHandler given to addRequest and stops those not yet stopped when the fragment is
 * destroyed.
 */
package com.telnono.main.baseplatform.interfaces;

import com.lidroid.xutils.http.HttpHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class AFragmentSearch extends FragmentAbsIPullToReView {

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
     * May also be called directly; calling it twice does no harm because stopped handlers are
     * skipped.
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
