/*
 * Selects the span from the first to the last asterisk in a DropEditText's phone input. For
 * "12****34" the selection runs from 2 to 6. Text without an asterisk is left unselected.
 */
package com.kakao.topsales.view;

import android.text.TextUtils;

class SelectAsteriskRunnable implements Runnable {
    final FocusSelectListener focusListener;

    SelectAsteriskRunnable(FocusSelectListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void run() {
        String cur = focusListener.dropEditText.phoneInput.getText().toString();
        if (!TextUtils.isEmpty(cur) && cur.contains("*")) {
            int start = cur.indexOf("*");
            int last = cur.lastIndexOf("*");
            focusListener.dropEditText.phoneInput.setSelection(start, last + 1);
        }
    }
}
