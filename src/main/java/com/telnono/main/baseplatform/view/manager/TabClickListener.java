/*
 * Binds one tab position to its strip, so a click moves the strip's pager to that page; the pager
 * is read at click time, not at construction.
 */
package com.telnono.main.baseplatform.view.manager;

import android.view.View;

/** Listener for clicking on tabs. */
class TabClickListener implements View.OnClickListener {
    final int position;
    final PagerSlidingTabStrip tabStrip;
    TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        tabStrip.pager.setCurrentItem(position);
    }
}
