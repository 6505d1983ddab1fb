/*
 * Handles clicks on a DropEditText's clear button. It first reports code 2 to the delete-and-add
 * listener, if one is set, and then empties the phone input.
 */
package com.kakao.topsales.view;

import android.view.View;

class ClearButtonListener implements View.OnClickListener {
    final DropEditText dropEditText;

    ClearButtonListener(DropEditText dropEditText) {
        this.dropEditText = dropEditText;
    }

    @Override
    public void onClick(View v) {
        if (dropEditText.delAndAddListener != null) {
            dropEditText.delAndAddListener.onDelAndAdd(2);
        }
        dropEditText.phoneInput.setText("");
    }
}
