/*
 * Closes the popup when a touch is lifted at a y above pop_layout's top edge in contentView
 * coordinates; for example, with a top of 400, lifting at y 100 closes it. Every event is reported
 * as handled.
 */
package com.telnono.main.baseplatform.view;

import android.view.MotionEvent;
import android.view.View;

import com.telnono.main.baseplatform.R;

 class PhotoSavePopupTouchListener implements View.OnTouchListener {
    final PhotoSavePopup popup;

    PhotoSavePopupTouchListener(PhotoSavePopup popup) {
        this.popup = popup;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();
            }
        }
        return true;
    }

}
