/*
 * Smoothly scrolls the fragment's ScrollView so that the sub-region row's top reaches the top of
 * the view.
 */
package com.kakao.topsales.fragment;

class ScrollToSubRegionRunnable implements Runnable {
    final SelectBuildingFragment fragment;

    ScrollToSubRegionRunnable(SelectBuildingFragment selectbuildingfragment) {
        fragment = selectbuildingfragment;
    }

    @Override
    public void run() {
        // The distance is the row's top minus the current scroll. For example, top 800 with
        // scrollY 300 scrolls down by 500.
        fragment.scrollView.smoothScrollBy(0, fragment.subRegionLayout.getTop() - fragment.scrollView.getScrollY());
    }
}
