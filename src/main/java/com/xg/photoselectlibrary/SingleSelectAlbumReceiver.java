/*
 * On a "change_album" broadcast, loads the album AlbumManager currently holds into the
 * single-select screen. It sets the title to the album's name, refills the activity's photo list
 * in place and tells the adapter to redraw.
 */
package com.xg.photoselectlibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xg.photoselectlibrary.inner.AlbumManager;

/**
 * 修改相册目录
 */
class SingleSelectAlbumReceiver extends BroadcastReceiver {
    final PhotoSingleSelectActivity activity;

    SingleSelectAlbumReceiver(PhotoSingleSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("change_album".equals(action)) {
            activity.album = AlbumManager.getCurrentAlbum();
            activity.titleText.setText(activity.album.getName());
            activity.photos.clear();
            activity.photos.addAll(activity.album.getPhotos());
            activity.adapter.notifyDataSetChanged();
        }

    }
}
