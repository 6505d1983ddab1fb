/*
 * Receives the permissions refused for picking a photo and ignores them, so a denial leaves the
 * adapter untouched.
 */
package com.kakao.topsales.view.selectpic;

import java.util.List;

class PickPhotoDenyCallback implements com.yanzhenjie.permission.Action<List<String>> {
    final PhotoSourceClickListener listener;

    PickPhotoDenyCallback(PhotoSourceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAction(List<String> permissions) {

    }
}
