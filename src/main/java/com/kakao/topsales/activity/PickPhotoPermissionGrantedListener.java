/*
 * Runs once storage access is granted and opens the image selector for request code 1, with a
 * limit on how many photos may be chosen.
 */
package com.kakao.topsales.activity;

import android.content.Intent;

import com.telnono.main.baseplatform.activity.SelectImagesActivity;
import com.yanzhenjie.permission.Action;

import java.util.List;

class PickPhotoPermissionGrantedListener implements Action<List<String>> {
    final PhotoOptionClickListener clickListener;

    PickPhotoPermissionGrantedListener(PhotoOptionClickListener psl) {
        this.clickListener = psl;
    }

    @Override
    public void onAction(List<String> strings) {
        Intent intent = new Intent(clickListener.reason, SelectImagesActivity.class);
        // The limit is maxPhotoCount minus the paths already held, plus one. For example, 9
        // allowed and 4 held gives maxPhoto 6.
        intent.putExtra("maxPhoto", clickListener.reason.maxPhotoCount
                - clickListener.reason.photoPaths.size() + 1);
        clickListener.reason.startActivityForResult(intent, 1);
    }
}
