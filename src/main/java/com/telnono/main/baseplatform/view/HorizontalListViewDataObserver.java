/*
 * Reacts to adapter changes: onChanged sets dataChanged, and onInvalidated calls reset; both then
 * request a redraw and a relayout.
 */
package com.telnono.main.baseplatform.view;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListViewDataObserver(HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // Holds the list itself as the lock, the same monitor the gesture listener uses for nextX.
        synchronized (listView) {
            listView.dataChanged = true;
        }

        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
