/*
 * Runs once camera and storage permissions are granted and passes the reject-reason activity to
 * PhotoHelper.takePhoto to capture a photo.
 */
package com.kakao.topsales.activity;

import java.util.List;

import com.telnono.main.baseplatform.photo.PhotoHelper;
import com.yanzhenjie.permission.Action;

class TakePhotoPermissionGrantedListener implements Action<List<String>> {
    final PhotoOptionClickListener clickListener;

    TakePhotoPermissionGrantedListener(PhotoOptionClickListener psl) {
        this.clickListener = psl;
    }

    @Override
    public void onAction(List<String> strings) {
        PhotoHelper.takePhoto(clickListener.reason);
    }
}
