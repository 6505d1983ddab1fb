/*
 * Runs once after the strip's first layout: it unregisters itself, copies the pager's current page
 * into currentPosition, then scrolls the strip to that tab with zero offset.
 */
package com.telnono.main.baseplatform.view.manager;

import android.view.ViewTreeObserver;

/** Listener for after the view tree has been laid out. */
class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip tabStrip;
    TabStripLayoutListener(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onGlobalLayout() {
        tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        tabStrip.currentPosition = tabStrip.pager.getCurrentItem();
        tabStrip.scrollToChild(tabStrip.currentPosition, 0);
    }

}
