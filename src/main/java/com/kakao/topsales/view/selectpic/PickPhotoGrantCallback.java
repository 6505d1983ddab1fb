package com.kakao.topsales.view.selectpic;

import java.util.List;

class PickPhotoGrantCallback implements com.yanzhenjie.permission.Action<List<String>> {
    final PhotoSourceClickListener listener;

    PickPhotoGrantCallback(PhotoSourceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAction(List<String> permissions) {
        if (listener.adapter.picActionListener != null) {
            // Remaining room, read at grant time: maxNum 3 with 1 picture passes 2.
            // A negative maxNum means no limit.
            listener.adapter.picActionListener.onSelectChanged(false, listener.adapter.maxNum < 0 ? Integer.MAX_VALUE
                    : Math.max(0, listener.adapter.maxNum - listener.adapter.pictures.size()));
        }
    }
}
