/*
 * Passes a tap on the trailing add tile to the owning adapter, which then opens the photo-source
 * popup.
 */
package com.kakao.topsales.view.selectpic;

import android.view.View;

class AddPictureClickListener implements View.OnClickListener {
    final SelectPicAdapter adapter;

    AddPictureClickListener(SelectPicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.showPopup();
    }
}
