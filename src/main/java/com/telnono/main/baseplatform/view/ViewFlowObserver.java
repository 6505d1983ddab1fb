/*
 * Adds to ViewFlowScrollListener a ViewFlow setter and a four-argument scroll callback.
 */
package com.telnono.main.baseplatform.view;

public interface ViewFlowObserver extends ViewFlow.ViewFlowScrollListener {
    void setViewFlow(ViewFlow viewFlow);

    void onViewFlowScroll(int arg1, int arg2, int arg3, int arg4);
}
