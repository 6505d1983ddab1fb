package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.R;
import com.yanzhenjie.permission.b_2;
import com.yanzhenjie.permission.d_2;

/**
 * Dismisses the photo popup, then requests the permissions each option needs before taking or
 * picking a photo.
 */
class PhotoOptionClickListener implements View.OnClickListener {
    final ActivityRejectReason reason;

    PhotoOptionClickListener(ActivityRejectReason arr) {
        this.reason = arr;
    }

    @Override
    public void onClick(View v) {
        reason.choosePhotoPopup.dismiss();
        switch (v.getId()) {
            case R.id.btn_take_photo:
                b_2.a(reason.context).a()
                        .a(d_2.i, d_2.b)
                        .a(new TakePhotoPermissionGrantedListener(this))
                        .b(new TakePhotoPermissionDeniedListener(this))
                        .start();
                break;
            case R.id.btn_pick_photo:
                // Picking needs external storage read and write, and the callback passed to
                // .a(...) opens SelectImagesActivity.
                b_2.a(reason.context).a()
                        .a("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .a(new PickPhotoPermissionGrantedListener(this))
                        .b(new PickPhotoPermissionDeniedListener(this))
                        .start();
                break;
        }
    }
}
