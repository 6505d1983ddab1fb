/*
 * Removes the picture stored as the tapped close button's tag. The adapter drops it by identity
 * and rebuilds, which brings back the add tile if there is room again.
 */
package com.kakao.topsales.view.selectpic;

import android.view.View;

class PictureRemoveListener implements View.OnClickListener {
    final SelectPicAdapter adapter;

    PictureRemoveListener(SelectPicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null && v.getTag() instanceof BasePicture) {
            final BasePicture pic = (BasePicture) v.getTag();
            adapter.removePicture(pic);
        }
    }
}
