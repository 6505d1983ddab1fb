/*
 * Handles taps inside the reject reason photo grid. Delete removes a path from the shared
 * photoPaths list and pushes the list back into the grid adapter. Add opens ActivityBigPic on a
 * filled slot, or shows the choose-photo popup on an empty slot. An empty string in photoPaths
 * marks the slot used for adding.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;

import com.kakao.topsales.R;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.activity.ActivityBigPic;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.KeyboardUtils;
import com.telnono.main.baseplatform.util.StringUtil;

import java.util.ArrayList;

class RejectReasonPicListener
implements BaseListAdapter.OnPicActionListener {
    final ActivityRejectReason reason;

    RejectReasonPicListener(ActivityRejectReason activityRejectReason) {
        this.reason = activityRejectReason;
    }

    @Override
    public void onPicAction(int position, int viewId) {
        if (viewId == R.id.delete_pic_iv) {
            // When the list is full and the last slot holds a picture, restore the empty "add" slot
            if (this.reason.photoPaths.size() == this.reason.maxPhotoCount
                    && !StringUtil.isEmpty(this.reason.photoPaths.get(this.reason.maxPhotoCount - 1))) {
                this.reason.photoPaths.add("");
            }
            // For example, with maxPhotoCount 3 and [a, b, c], the empty slot is appended first, so
            // removing position 1 leaves [a, c, ""].
            this.reason.photoPaths.remove(position);
            // The adapter gets the edited list again and is notified, so the grid redraws with the
            // removed photo gone and any restored add slot shown.
            this.reason.photoGridAdapter.resetItems(this.reason.photoPaths);
            this.reason.photoGridAdapter.notifyDataSetChanged();
        } else if (viewId == R.id.add_pic_iv) {
            // The keyboard is hidden before either a new screen or the popup appears.
            KeyboardUtils.hideKeyboard(this.reason);
            ArrayList<String> list = this.reason.photoPaths;
            // A non-empty path opens the picture viewer at that index with all paths. A null list
            // or an empty slot shows the choose-photo popup instead.
            if (list != null && !StringUtil.isEmpty(list.get(position))) {
                Intent intent = new Intent(this.reason.context, ActivityBigPic.class);
                intent.putExtra("index", position);
                intent.putExtra("photos", this.reason.photoPaths);
                ActivityNavigator.getInstance().startIntentWithAnim(this.reason, intent);
            } else {
                this.reason.choosePhotoPopup.showAtLocation((View) this.reason.findViewById(R.id.main), 81, 0, 0);
            }
        }
    }
}
