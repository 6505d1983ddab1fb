/*
 * Opens the full-size picture viewer at the photo tapped on the deal screen.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnono.main.baseplatform.activity.ActivityBigPic;
import com.telnono.main.baseplatform.util.ActivityNavigator;

import java.io.Serializable;

class ApplyDealPhotoItemClickListener implements AdapterView.OnItemClickListener{
    final ActivityApplyDealDetails activity;
    ApplyDealPhotoItemClickListener(ActivityApplyDealDetails activityApplyDealDetails) {
        this.activity=activityApplyDealDetails;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ActivityBigPic.class);
        // The whole list is passed so the viewer can page through every photo. The cast throws
        // ClassCastException unless the list's runtime type is Serializable.
        intent.putExtra("imgsUrl", (Serializable) activity.picUrls);
        intent.putExtra("whichPhoto", position);
        ActivityNavigator.getInstance().startIntentWithAnim(activity, intent);
    }
}
