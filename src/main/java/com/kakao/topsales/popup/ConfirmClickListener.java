/*
 * Confirm handler for MultiSelectDialog: copies the adapter's selected positions into an int
 * array, reports them with the dialog's shown position, then dismisses.
 */
package com.kakao.topsales.popup;

import android.view.View;

import java.util.List;

class ConfirmClickListener implements View.OnClickListener {

    final MultiSelectDialog dialog;

    ConfirmClickListener(MultiSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        List<Integer> mIndex = dialog.adapter.getSelectedPositions();
        // An empty selection yields null rather than an empty array, as the listener contract
        // states; the copy loop then runs zero times.
        int[] tagIndices = mIndex.size() != 0 ? new int[mIndex.size()] : null;
        for (int i = 0; i < mIndex.size(); i++) {
            tagIndices[i] = mIndex.get(i);
        }
        if (dialog.listener != null) {
            dialog.listener.onSelected(dialog.selectedPosition, tagIndices);
        }
        dialog.dismiss();
    }
}
