/*
 * Opens a single photo full-size on click: the bean's path is wrapped in a one-element list, and
 * BrowserBigPhotoActivity.start is called with position 0, using the adapter's activity as
 * context.
 */
package com.xg.photoselectlibrary;

import android.view.View;

import com.xg.photoselectlibrary.inner.PhotoBean;

import java.util.ArrayList;

/**
 * 预览模式
 */
class PhotoPreviewClickListener implements View.OnClickListener {
    final PhotoMultiSelectActivity.MultiSelectGridAdapter adapter;
    final PhotoBean bean;

    PhotoPreviewClickListener(PhotoMultiSelectActivity.MultiSelectGridAdapter adapter, PhotoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(bean.getPath());
        BrowserBigPhotoActivity.start(adapter.activity.activity, 0, urls);
    }
}
