/*
 * Handles the buttons of the photo-source popup. It first dismisses the popup. To take a photo it
 * asks at runtime for the camera and storage groups; to pick one it asks for external read and
 * write storage. Each request ends either in a grant callback, which notifies the adapter's
 * listener, or in a deny callback, which does nothing. Any other button only dismisses the popup.
 */
package com.kakao.topsales.view.selectpic;

import android.Manifest;
import android.view.View;

import com.kakao.topsales.R;

class PhotoSourceClickListener implements View.OnClickListener {
    final SelectPicAdapter adapter;

    PhotoSourceClickListener(SelectPicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.popup.dismiss();
        int id = v.getId();
        if (id == R.id.btn_take_photo) {
            com.yanzhenjie.permission.AndPermission.with(adapter.context)
                    .runtime()
                    .permission(com.yanzhenjie.permission.Permission.Group.STORAGE, com.yanzhenjie.permission.Permission.Group.CAMERA)
                    .onGranted(new TakePhotoGrantCallback(this))
                    .onDenied(new TakePhotoDenyCallback(this))
                    .start();
        } else if (id == R.id.btn_pick_photo) {
            com.yanzhenjie.permission.AndPermission.with(adapter.context)
                    .runtime()
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onGranted(new PickPhotoGrantCallback(this))
                    .onDenied(new PickPhotoDenyCallback(this))
                    .start();
        }
    }
}
