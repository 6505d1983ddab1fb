/*
 * Handles a tap on one album row: it makes that album current in AlbumManager, broadcasts a
 * "change_album" intent from the popup's activity, then closes the popup.
 */
package com.xg.photoselectlibrary.inner;

import android.content.Intent;
import android.view.View;

class AlbumItemClickListener implements View.OnClickListener {
    AlbumItemClickListener(AlbumPopup.AlbumAdapter adapter, AlbumBean album) {
        this.adapter = adapter;
        this.album = album;
    }

    final AlbumBean album;
    final AlbumPopup.AlbumAdapter adapter;

    @Override
    public void onClick(View v) {
        AlbumManager.setCurrentAlbum(album);
        adapter.albumPopup.activity.sendBroadcast(new Intent("change_album"));
        // The window is only dismissed while it exists and is still showing.
        if (adapter.albumPopup.popupWindow != null
                && adapter.albumPopup.popupWindow.isShowing())
            adapter.albumPopup.popupWindow.dismiss();
    }
}
