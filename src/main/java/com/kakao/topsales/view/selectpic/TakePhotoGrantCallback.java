/*
 * Once camera and storage are granted, tells the adapter's listener, if one is set, to take a
 * photo, always passing a maximum of one picture.
 */
package com.kakao.topsales.view.selectpic;

import java.util.List;

class TakePhotoGrantCallback implements com.yanzhenjie.permission.Action<List<String>> {
    final PhotoSourceClickListener listener;

    TakePhotoGrantCallback(PhotoSourceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAction(List<String> permissions) {
        if (this.listener.adapter.picActionListener != null) {
            this.listener.adapter.picActionListener.onSelectChanged(true, 1);
        }
    }
}
