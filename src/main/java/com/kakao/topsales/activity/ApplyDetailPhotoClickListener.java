/*
 * Opens the full-screen picture viewer at the tapped photo, passing the activity's whole picture
 * url list together with the tapped index.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnono.main.baseplatform.activity.ActivityBigPic;
import com.telnono.main.baseplatform.util.ActivityNavigator;

import java.io.Serializable;

class ApplyDetailPhotoClickListener implements AdapterView.OnItemClickListener{

    final ActivityApplyDetail activity;
    ApplyDetailPhotoClickListener(ActivityApplyDetail activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ActivityBigPic.class);
        // picUrls is cast to Serializable for the extra, so at runtime it must be a serializable
        // list or the cast throws.
        intent.putExtra("imgsUrl", (Serializable) activity.picUrls);
        // The grid position is used as the index into imgsUrl, so the grid must show photos in
        // picUrls order.
        intent.putExtra("whichPhoto", position);
        ActivityNavigator.getInstance().startIntentWithAnim(activity, intent);
    }
}
