/*
 * Sends the picture adapter's add action either to the camera through PhotoHelper or to
 * SelectImagesActivity. Both are started from the NodeActivity, so the results return to that
 * activity.
 */
package com.kakao.topsales.Base;

import android.content.Intent;

import com.telnono.main.baseplatform.activity.SelectImagesActivity;
import com.telnono.main.baseplatform.photo.PhotoHelper;
import com.kakao.topsales.view.selectpic.SelectPicAdapter;

class ImagePickCallback implements SelectPicAdapter.PicActionListener {
    ImagePickCallback(NodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged(boolean isTakePhoto, int value) {
        if (isTakePhoto) {
            PhotoHelper.takePhoto(activity);
        } else {
            Intent intent = new Intent(activity, SelectImagesActivity.class);
            // value caps how many photos may be picked. The result returns to the activity's
            // onActivityResult with request code 1.
            intent.putExtra("maxPhoto", value);
            activity.startActivityForResult(intent, 1);
        }
    }

    private final NodeActivity activity;
}
