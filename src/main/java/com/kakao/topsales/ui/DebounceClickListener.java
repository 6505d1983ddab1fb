/*
 * Click listener that makes the tapped view unclickable, schedules ReenableClickTask to restore it
 * 500 ms later, and then forwards the click, so rapid repeat taps reach the callback only once.
 */
package com.kakao.topsales.ui;

import android.view.View;

final class DebounceClickListener implements View.OnClickListener {

    final FormViewUtils.ViewClickCallback callback;

    DebounceClickListener(FormViewUtils.ViewClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        v.setClickable(false);
        v.postDelayed(new ReenableClickTask(this, v), 500);
        callback.onClick(v);

    }
}
