/*
 * Opens the full-size picture viewer on the photo tapped in the customer details gallery.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnono.main.baseplatform.activity.ActivityBigPic;
import com.telnono.main.baseplatform.util.ActivityNavigator;

import java.io.Serializable;

class DefineCustomerPhotoItemClickListener implements AdapterView.OnItemClickListener{
    final ActivityDefineCustomerDetails activity;
    DefineCustomerPhotoItemClickListener(ActivityDefineCustomerDetails activityDefineCustomerDetails) {
        this.activity=activityDefineCustomerDetails;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ActivityBigPic.class);
        // The whole URL list and the tapped position let the viewer start there and page on. The
        // cast throws ClassCastException unless the list's runtime type is Serializable.
        intent.putExtra("imgsUrl", (Serializable) activity.pictureUrls2);
        intent.putExtra("whichPhoto", position);
        ActivityNavigator.getInstance().startIntentWithAnim(activity, intent);
    }
}
