/*
 * When run, reports onScrollStopped only if a drag is active, wasDragged is false and a listener
 * is set; it then clears isDragging and scrollEndRunnable in every case.
 */
package com.telnono.main.baseplatform.view;

 class ScrollTapRunnable implements Runnable {
    final MyHorizontalScrollView scrollView;

    ScrollTapRunnable(MyHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        if (scrollView.isDragging && !scrollView.wasDragged && scrollView.scrollListener != null)
            scrollView.scrollListener.onScrollStopped(scrollView);
        scrollView.isDragging = false;
        scrollView.scrollEndRunnable = null;
    }
}
