/*
 * Routes the picture grid's actions for ActivitySendbackPurchase. A take-photo request goes to
 * PhotoHelper.takePhoto. Any other request opens SelectImagesActivity, allowing up to maxSelected
 * images.
 */
package com.kakao.topsales.activity;

import android.content.Intent;

import com.kakao.topsales.view.selectpic.SelectPicAdapter;
import com.telnono.main.baseplatform.activity.SelectImagesActivity;
import com.telnono.main.baseplatform.photo.PhotoHelper;

class ImageSelectListener implements SelectPicAdapter.PicActionListener {
    final ActivitySendbackPurchase activity;

    ImageSelectListener(ActivitySendbackPurchase activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged(boolean takePhoto, int maxSelected) {
        if (takePhoto) {
            PhotoHelper.takePhoto(activity);
        } else {
            Intent intent = new Intent(activity, SelectImagesActivity.class);
            intent.putExtra("maxPhoto", maxSelected);
            // The activity's onActivityResult has to match request code 1 to receive the chosen
            // images.
            activity.startActivityForResult(intent, 1);
        }
    }
}
