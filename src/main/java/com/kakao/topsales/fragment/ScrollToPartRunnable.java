/*
 * Smooth-scrolls the fragment's scroll view by the gap between the building row's top and the
 * current scroll offset, e.g. top 800 and scrollY 300 scroll down by 500, bringing the row to the
 * top.
 */
package com.kakao.topsales.fragment;

class ScrollToPartRunnable implements Runnable {

    private final SelectBuildingFragment fragment;

    ScrollToPartRunnable(SelectBuildingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.scrollView.smoothScrollBy(
                0,
                this.fragment.buildingLayout.getTop()
                        - this.fragment.scrollView.getScrollY());
    }
}
