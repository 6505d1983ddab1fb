/*
 * Denial callback for the take-photo permission request; onAction is empty, so a refused camera or
 * storage grant brings no message or retry.
 */
package com.kakao.topsales.activity;

import com.yanzhenjie.permission.Action;

import java.util.List;

class TakePhotoPermissionDeniedListener implements Action<List<String>> {
    final PhotoOptionClickListener clickListener;

    TakePhotoPermissionDeniedListener(PhotoOptionClickListener psl) {
        this.clickListener = psl;
    }

    @Override
    public void onAction(List<String> strings) {

    }
}
