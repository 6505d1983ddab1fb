/*
 * Keeps a DropEditText's delete button in step with the phone input's text: the button is hidden
 * when the text is empty or the input is disabled, and shown otherwise.
 */
package com.kakao.topsales.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class DropEditTextWatcher implements TextWatcher {
    final DropEditText dropEditText;

    DropEditTextWatcher(DropEditText dropEditText) {
        this.dropEditText = dropEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.toString().equals("")) {
            dropEditText.deleteButton.setVisibility(View.GONE);
        } else {
            // A disabled input never shows the delete button, even with text in it. Only the
            // enabled, non-empty case reports code 1 to the listener, and it does so on every text
            // change.
            if (dropEditText.phoneInput.isEnabled()) {
                dropEditText.deleteButton.setVisibility(View.VISIBLE);
                if (dropEditText.delAndAddListener != null) {
                    dropEditText.delAndAddListener.onDelAndAdd(1);
                }
            } else {
                dropEditText.deleteButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
