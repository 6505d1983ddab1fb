/*
 * Click handler that toggles the activity's media popup as a dropdown under the clicked view and
 * swaps the arrow icon between down and up to match.
 */
package com.telnono.main.baseplatform.activity;

import android.view.View;

import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.util.DensityUtil;

class DropdownToggleListener implements View.OnClickListener {

        final SelectImagesActivity activity;

        DropdownToggleListener(SelectImagesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(final View v) {
            // A showing popup is closed and the arrow points down; otherwise the popup is shown
            // and the arrow points up.
            if (activity.mediaPopup != null && activity.mediaPopup.isShowing()) {
                activity.mediaPopup.dismiss();
                activity.arrowIcon.setBackgroundResource(R.drawable.ico_toplist_down);
            } else {
                // 展示底部mediaPopup
                activity.mediaPopup.showAsDropDown(v, 0, DensityUtil.dpToPx(0f, activity));
                activity.arrowIcon.setBackgroundResource(R.drawable.ico_toplist_up);
            }
        }
    }
