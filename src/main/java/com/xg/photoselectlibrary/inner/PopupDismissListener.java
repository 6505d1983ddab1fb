/*
 * Closes the AlbumPopup's window when its outer layout is tapped, and does nothing if the window
 * was never created or is already hidden.
 */
package com.xg.photoselectlibrary.inner;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    PopupDismissListener(AlbumPopup popup) {
        this.popup = popup;
    }

    final AlbumPopup popup;

    @Override
    public void onClick(View v) {
        if (popup.popupWindow != null && popup.popupWindow.isShowing()) popup.popupWindow.dismiss();
    }
}
