/*
 * Starts photo input for the send-back screen: the camera when isTrue is set, otherwise the image
 * picker limited to the photos still allowed.
 */
package com.kakao.topsales.activity;

import android.content.Intent;

import com.kakao.topsales.view.selectpic.SelectPicAdapter;
import com.telnono.main.baseplatform.activity.SelectImagesActivity;
import com.telnono.main.baseplatform.photo.PhotoHelper;

class SendbackPhotoPickListener implements SelectPicAdapter.PicActionListener{
    final ActivitySendbackDeal activity;
    SendbackPhotoPickListener(ActivitySendbackDeal activitySendbackDeal) {
        this.activity=activitySendbackDeal;
    }
    @Override
    public void onSelectChanged(boolean isTrue, int leftNum) {
        if (isTrue) {
            PhotoHelper.takePhoto(activity);
        } else {
            Intent intent = new Intent(activity, SelectImagesActivity.class);
            // leftNum caps how many photos the picker allows. Request code 1 marks the picked
            // images when they return to the send-back screen.
            intent.putExtra("maxPhoto", leftNum);
            activity.startActivityForResult(intent, 1);
        }
    }
}
