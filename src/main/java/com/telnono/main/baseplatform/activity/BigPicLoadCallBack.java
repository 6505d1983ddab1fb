/*
 * Fills one page of the picture pager when its image load ends. Success and failure both hide that
 * page's progress view. Only success puts the bitmap on the PhotoView and stores it in the
 * activity's bitmaps array under the page index, where the save popup later reads it.
 */
package com.telnono.main.baseplatform.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

/**
 * Shows a downloaded picture of the viewer's page, hides that page's progress view, and keeps the
 * bitmap so it can be saved.
 */
class BigPicLoadCallBack extends BitmapLoadCallBack<PhotoView> {
    private final ActivityBigPic.BigPicPagerAdapter adapter;
    private final ActivityBigPic.BigPicViewHolder holder;
    private final int position;

    BigPicLoadCallBack(ActivityBigPic.BigPicPagerAdapter adapter, ActivityBigPic.BigPicViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onLoadCompleted(PhotoView container, String uri, Bitmap bitmap) {
        holder.progressView.setVisibility(View.GONE);
        container.setImageBitmap(bitmap);
        // The bound check skips storing when the page index lies past the array, for example index
        // 5 with a 5-slot array, so no exception is thrown.
        if (position < adapter.activity.bitmaps.length) {
            adapter.activity.bitmaps[position] = bitmap;
        }
    }

    @Override
    public void onLoadFailed(PhotoView container, String uri) {
        holder.progressView.setVisibility(View.GONE);
    }
}
