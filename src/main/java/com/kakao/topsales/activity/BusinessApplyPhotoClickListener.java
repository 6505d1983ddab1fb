/*
 * Opens the full-size picture viewer for a tapped rejection photo, passing every rejectPicUrls
 * entry plus the tapped position as the starting photo.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnono.main.baseplatform.activity.ActivityBigPic;
import com.telnono.main.baseplatform.util.ActivityNavigator;

import java.io.Serializable;

class BusinessApplyPhotoClickListener implements AdapterView.OnItemClickListener {

    final ActivityBusinessApplyDetails details;

    BusinessApplyPhotoClickListener(ActivityBusinessApplyDetails details) {
        this.details = details;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 进入大图
        Intent intent = new Intent(details, ActivityBigPic.class);
        // The cast is needed for putExtra; the list must be a Serializable type at runtime or the
        // cast throws.
        intent.putExtra("imgsUrl", (Serializable) details.rejectPicUrls);
        intent.putExtra("whichPhoto", position);
        ActivityNavigator.getInstance().startIntentWithAnim(details, intent);
    }
}
