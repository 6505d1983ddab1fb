/*
 * Closes the big-photo screen when any page's image is tapped. It plays the same closing animation
 * as the back key in BrowserBigPhotoActivity.onBackPressed.
 */
package com.xg.photoselectlibrary;

import android.view.View;

import com.github.chrisbanes.photoview.OnViewTapListener;

class TapListener implements OnViewTapListener {
    final BrowserBigPhotoActivity.BigPhotoPagerAdapter adapter;

    TapListener(BrowserBigPhotoActivity.BigPhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        adapter.owner.finish();
        adapter.owner.overridePendingTransition(R.anim.empty_anim, R.anim.anim_for_close_big_pic);
    }
}
