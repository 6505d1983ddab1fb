/*
 * Page-change listener for a pager's dot indicators. On each selected page, the dot at that index
 * is disabled and every other dot is enabled, so the disabled state marks the current page. If the
 * index is outside the list, all dots stay enabled.
 */
package com.telnono.main.baseplatform.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

class DotIndicatorListener implements ViewPager.OnPageChangeListener {
    final List dots;
    final RollViewPager pager;

    DotIndicatorListener(RollViewPager rollViewPager, List list) {
        pager = rollViewPager;
        dots = list;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        for (int j = 0; j < dots.size(); j++)
            if (j == i)
                ((View) dots.get(j)).setEnabled(false);
            else
                ((View) dots.get(j)).setEnabled(true);

    }
}
