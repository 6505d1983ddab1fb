/*
 * Receives the permissions refused for taking a photo and ignores them, so nothing is reported to
 * the adapter's listener.
 */
package com.kakao.topsales.view.selectpic;

import java.util.List;

class TakePhotoDenyCallback implements com.yanzhenjie.permission.Action<List<String>> {
    final PhotoSourceClickListener listener;

    TakePhotoDenyCallback(PhotoSourceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAction(List<String> permissions) {

    }
}
