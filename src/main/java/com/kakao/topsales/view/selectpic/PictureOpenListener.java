/*
 * Opens the full-screen preview for a tapped picture. It finds the start position by looking up
 * the view's tagged picture, by identity, in the adapter's displayed list.
 */
package com.kakao.topsales.view.selectpic;

import android.view.View;

class PictureOpenListener implements View.OnClickListener {
    final SelectPicAdapter adapter;

    PictureOpenListener(SelectPicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null && v.getTag() instanceof BasePicture) {
            final BasePicture pic = (BasePicture) v.getTag();
            if (pic != null) {
                // Gives -1 if the tagged picture is no longer listed; previewPicture then starts
                // from the first picture.
                int index = adapter.getData().indexOf(pic);
                this.adapter.previewPicture(index);
            }
        }
    }
}
