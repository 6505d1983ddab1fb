/*
 * Requests a new layout of the HorizontalListView when run, so the request can be passed around as
 * a Runnable.
 */
package com.telnono.main.baseplatform.view;

 class HorizontalListViewLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    HorizontalListViewLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
