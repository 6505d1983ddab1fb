package com.kakao.topsales.activity;

import com.yanzhenjie.permission.a_2;

import java.util.List;

/**
 * Passed to .b(...) of the take-photo permission request. Its callback does nothing.
 */
class TakePhotoPermissionDeniedListener implements a_2<List<String>> {
    final PhotoOptionClickListener clickListener;

    TakePhotoPermissionDeniedListener(PhotoOptionClickListener psl) {
        this.clickListener = psl;
    }

    @Override
    public void a(List<String> strings) {

    }
}
