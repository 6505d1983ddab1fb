package com.kakao.topsales.activity;

import com.yanzhenjie.permission.a_2;

import java.util.List;

/**
 * Passed to .b(...) of the pick-photo permission request. Its callback does nothing.
 */
class PickPhotoPermissionDeniedListener implements a_2<List<String>> {
    final PhotoOptionClickListener clickListener;

    PickPhotoPermissionDeniedListener(PhotoOptionClickListener psl) {
        this.clickListener = psl;
    }

    @Override
    public void a(List<String> strings) {

    }
}
