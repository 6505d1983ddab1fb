/*
 * Handles the two buttons of the reject-reason photo popup. It asks at runtime for the permissions
 * each photo source needs, and the granted listeners do the work. Taking a photo requests the
 * storage and camera groups; picking a photo requests external storage read and write.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

class PhotoOptionClickListener implements View.OnClickListener {
    final ActivityRejectReason reason;

    PhotoOptionClickListener(ActivityRejectReason arr) {
        this.reason = arr;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the switch, so a click from any id, including one neither
        // case matches, still closes it.
        reason.choosePhotoPopup.dismiss();
        switch (v.getId()) {
            case R.id.btn_take_photo:
                AndPermission.with(reason.context).runtime()
                        .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                        .onGranted(new TakePhotoPermissionGrantedListener(this))
                        .onDenied(new TakePhotoPermissionDeniedListener(this))
                        .start();
                break;
            case R.id.btn_pick_photo:
                AndPermission.with(reason.context).runtime()
                        .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted(new PickPhotoPermissionGrantedListener(this))
                        .onDenied(new PickPhotoPermissionDeniedListener(this))
                        .start();
                break;
        }
    }
}
