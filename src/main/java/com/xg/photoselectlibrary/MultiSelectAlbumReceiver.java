/*
 * Resets the multi-select screen when a "change_album" broadcast arrives, then shows the album
 * AlbumManager currently holds. It works directly on the activity's fields. It unmarks and empties
 * the selection, puts both buttons back to their disabled grey state and restores selectCount to
 * the "currentSelectNum" extra. Then it refills the photo list in place and tells the adapter to
 * redraw.
 */
package com.xg.photoselectlibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.xg.photoselectlibrary.inner.AlbumManager;
import com.xg.photoselectlibrary.inner.PhotoBean;

/**
 * 接收通知，改变相册目录
 */
class MultiSelectAlbumReceiver extends BroadcastReceiver {

    final PhotoMultiSelectActivity activity;

    MultiSelectAlbumReceiver(PhotoMultiSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("change_album".equals(action)) {
            //清空已选照片并修改button状态
            for (PhotoBean photoBean : activity.selectedPhotos) {
                photoBean.setSelected(false);
            }
            activity.selectedPhotos.clear();
            activity.okButton.setText(activity.getString(R.string.pst_ok));
            activity.okButton.setEnabled(false);
            activity.okButton.setTextColor(Color.parseColor("#999999"));

            activity.previewButton.setText(activity.getString(R.string.pst_pre_look));
            activity.previewButton.setEnabled(false);
            activity.previewButton.setTextColor(Color.parseColor("#999999"));
            activity.selectCount = activity.getIntent().getIntExtra("currentSelectNum", 0);
            activity.album = AlbumManager.getCurrentAlbum();
            activity.titleText.setText(activity.album.getName());
            activity.photos.clear();
            activity.photos.addAll(activity.album.getPhotos());
            activity.adapter.notifyDataSetChanged();
        }

    }
}
