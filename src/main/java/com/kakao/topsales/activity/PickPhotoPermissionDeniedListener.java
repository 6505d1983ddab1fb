/*
 * Denial callback for the pick-photo permission request; onAction is empty, so a refusal leaves
 * the screen as it was.
 */
package com.kakao.topsales.activity;

import com.yanzhenjie.permission.Action;

import java.util.List;

class PickPhotoPermissionDeniedListener implements Action<List<String>> {
    final PhotoOptionClickListener clickListener;

    PickPhotoPermissionDeniedListener(PhotoOptionClickListener psl) {
        this.clickListener = psl;
    }

    @Override
    public void onAction(List<String> strings) {

    }
}
