/*
 * When the phone input of a DropEditText gains focus, posts a SelectAsteriskRunnable to it, so the
 * asterisk run is selected only after the focus event has finished.
 */
package com.kakao.topsales.view;

import android.view.View;

class FocusSelectListener implements View.OnFocusChangeListener {
    final DropEditText dropEditText;

    FocusSelectListener(DropEditText dropEditText) {
        this.dropEditText = dropEditText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // select the masked "*" part of the number once focused
            dropEditText.phoneInput.post(new SelectAsteriskRunnable(this));
        }
    }
}
