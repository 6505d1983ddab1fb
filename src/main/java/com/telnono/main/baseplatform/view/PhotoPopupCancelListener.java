/*
 * Dismisses its PhotoPopup on click; PhotoPopup attaches it to the cancel button.
 */
package com.telnono.main.baseplatform.view;

import android.view.View;

 class PhotoPopupCancelListener implements View.OnClickListener {
    final PhotoPopup popup;

    PhotoPopupCancelListener(PhotoPopup popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
