/*
 * Handles actions from the picture adapter. The add button calls PhotoHelper.takePhoto. Any other
 * selection change opens SelectImagesActivity with the remaining maxCount, using request code 1 so
 * the activity's result handler can recognise the gallery picks.
 */
package com.kakao.topsales.activity.newTradeDetail;

import android.content.Intent;

import com.kakao.topsales.view.selectpic.SelectPicAdapter;
import com.telnono.main.baseplatform.activity.SelectImagesActivity;
import com.telnono.main.baseplatform.photo.PhotoHelper;

class ImagePickListener implements SelectPicAdapter.PicActionListener {
    final BaseTradeDetailActivity activity;

    ImagePickListener(BaseTradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged(boolean isAddClick, int maxCount) {
        if (isAddClick) {
            PhotoHelper.takePhoto(activity);
        } else {
            Intent intent = new Intent(activity, SelectImagesActivity.class);
            // The picker reads this as "maxPhoto", so the activity passes how many more images may
            // be chosen.
            intent.putExtra("maxPhoto", maxCount);
            activity.startActivityForResult(intent, 1);
        }
    }
}
