/*
 * Keeps the big-photo screen's currentPosition and "n/total" indicator in step with the pager. For
 * each selected page i it stores i and shows i+1, so page 0 of 4 reads "1/4".
 */
package com.xg.photoselectlibrary;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BrowserBigPhotoActivity activity;

    PageChangeListener(BrowserBigPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        activity.currentPosition = i;
        activity.indicator.setText((i + 1) + "/" + activity.picUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
