/*
 * Undoes the popup's open state when it closes: hides the activity's background view and puts the
 * icon_toplist_down drawable back at the right end of the title.
 */
package com.xg.photoselectlibrary;

import android.view.View;
import android.widget.PopupWindow;

class MultiSelectDismissListener implements PopupWindow.OnDismissListener {
    final PhotoMultiSelectActivity activity;

    MultiSelectDismissListener(PhotoMultiSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.background.setVisibility(View.GONE);
        activity.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources()
                .getDrawable(R.drawable.icon_toplist_down), null);
    }
}
