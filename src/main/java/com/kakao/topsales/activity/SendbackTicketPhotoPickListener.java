/*
 * Starts photo picking for the send-back ticket screen. The take-photo choice opens the camera
 * through PhotoHelper. Otherwise the image-selection screen opens, limited to maxSelectNum images.
 */
package com.kakao.topsales.activity;

import android.content.Intent;

import com.kakao.topsales.view.selectpic.SelectPicAdapter;
import com.telnono.main.baseplatform.activity.SelectImagesActivity;
import com.telnono.main.baseplatform.photo.PhotoHelper;

class SendbackTicketPhotoPickListener implements SelectPicAdapter.PicActionListener{
    final ActivitySendbackTicket activity;

    SendbackTicketPhotoPickListener(ActivitySendbackTicket t) {
        this.activity = t;
    }

    @Override
    public void onSelectChanged(boolean takephoto, int maxSelectNum) {
        if (takephoto)
            PhotoHelper.takePhoto(activity);
        else {
            Intent intent = new Intent(activity, SelectImagesActivity.class);
            intent.putExtra("maxPhoto", maxSelectNum);
            // The chosen images return to the activity's onActivityResult under request code 1.
            activity.startActivityForResult(intent, 1);
        }
    }
}
