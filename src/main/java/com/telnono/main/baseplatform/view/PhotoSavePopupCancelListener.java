/*
 * Dismisses its PhotoSavePopup on click; PhotoSavePopup attaches it to the cancel button.
 */
package com.telnono.main.baseplatform.view;

import android.view.View;

 class PhotoSavePopupCancelListener implements View.OnClickListener {
    final PhotoSavePopup popup;

    PhotoSavePopupCancelListener(PhotoSavePopup popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
