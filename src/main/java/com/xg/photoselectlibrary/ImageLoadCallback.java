/*
 * Links one pager page's image load to the big-photo screen. On success the bitmap goes into that
 * page's PhotoView. On success or failure the screen-wide spinner, reached through the adapter's
 * owner field, is hidden. Load-start events are ignored.
 */
package com.xg.photoselectlibrary;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

class ImageLoadCallback implements ImageLoader.LoadListener {
    final BrowserBigPhotoActivity.BigPhotoPagerAdapter adapter;
    final PhotoView photoView;

    ImageLoadCallback(BrowserBigPhotoActivity.BigPhotoPagerAdapter adapter, PhotoView photoView) {
        this.adapter = adapter;
        this.photoView = photoView;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {

    }

    @Override
    public void onLoadSuccess(Bitmap bitmap) {
        adapter.owner.loadingProgress.setVisibility(View.GONE);
        photoView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        adapter.owner.loadingProgress.setVisibility(View.GONE);
    }
}
