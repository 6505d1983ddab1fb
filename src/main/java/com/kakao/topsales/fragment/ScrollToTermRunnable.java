/*
 * Smoothly scrolls the fragment's ScrollView so that the term row's top reaches the top of the
 * view.
 */
package com.kakao.topsales.fragment;

class ScrollToTermRunnable implements Runnable {
    final SelectBuildingFragment fragment;

    ScrollToTermRunnable(SelectBuildingFragment selectbuildingfragment) {
        fragment = selectbuildingfragment;
    }

    @Override
    public void run() {
        // For example, a term row at top 1200 with scrollY 900 scrolls down by 300. A negative
        // result scrolls up.
        fragment.scrollView.smoothScrollBy(0, fragment.termLayout.getTop() - fragment.scrollView.getScrollY());
    }
}
