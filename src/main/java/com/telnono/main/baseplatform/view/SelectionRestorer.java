/*
 * One-shot layout listener: on a global layout pass it removes the flow's globalLayoutListener,
 * then reapplies the selection stored in currentIndex.
 */
package com.telnono.main.baseplatform.view;

import android.view.ViewTreeObserver;

class SelectionRestorer implements ViewTreeObserver.OnGlobalLayoutListener {

    final ViewFlow flow;

    SelectionRestorer(ViewFlow viewFlow) {
        flow = viewFlow;
    }

    @Override
    public void onGlobalLayout() {
        flow.getViewTreeObserver().removeGlobalOnLayoutListener(flow.globalLayoutListener);
        flow.setSelection(flow.currentIndex);
    }
}
