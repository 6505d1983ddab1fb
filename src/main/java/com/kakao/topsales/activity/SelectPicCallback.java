/*
 * Handles the picture grid's request for more photos, either taking a camera photo through
 * PhotoHelper or opening the image picker limited to maxSize.
 */
package com.kakao.topsales.activity;

import android.content.Intent;

import com.kakao.topsales.view.selectpic.SelectPicAdapter;
import com.telnono.main.baseplatform.activity.SelectImagesActivity;
import com.telnono.main.baseplatform.photo.PhotoHelper;

class SelectPicCallback implements SelectPicAdapter.PicActionListener {
    final ActivityScanResult activity;
    SelectPicCallback(ActivityScanResult activity){
        this.activity=activity;
    }

    @Override
    public void onSelectChanged(boolean isTakePic, int maxSize) {
        if (isTakePic) {
            PhotoHelper.Camera.takePhoto(activity);
        } else {
            Intent intent = new Intent(activity, SelectImagesActivity.class);
            intent.putExtra("maxPhoto", maxSize);
            // The picker returns under request code 1, and the limit is passed as the maxPhoto
            // extra.
            activity.startActivityForResult(intent, 1);
        }
    }
}
