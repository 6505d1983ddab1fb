/*
 * Runnable that DebounceClickListener posts with a 500 ms delay to make the clicked view clickable
 * again. It holds its listener, but run only touches the view.
 */
package com.kakao.topsales.ui;

import android.view.View;

class ReenableClickTask implements Runnable {
    final DebounceClickListener owner;
    final View view;

    ReenableClickTask(DebounceClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        view.setClickable(true);
    }
}
