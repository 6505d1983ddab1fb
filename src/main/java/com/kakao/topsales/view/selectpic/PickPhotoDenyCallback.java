package com.kakao.topsales.view.selectpic;

import java.util.List;

/**
 * Denial does nothing; the pictures and the action listener stay untouched.
 */
class PickPhotoDenyCallback implements com.yanzhenjie.permission.a_2<List<String>> {
    final PhotoSourceClickListener listener;

    PickPhotoDenyCallback(PhotoSourceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(List<String> permissions) {

    }
}
