/*
 * Confirm handler for WheelSelectDialog: reads the wheel's current item, reports it with its
 * adapter item, stores it back into the adapter, then dismisses.
 */
package com.kakao.topsales.popup;

import android.view.View;

class WheelConfirmClickListener implements View.OnClickListener {

    final WheelSelectDialog dialog;

    WheelConfirmClickListener(WheelSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int selectIndex = dialog.wheelView.getCurrentItem();
        if (dialog.listener != null) {
            dialog.listener.onSelected(dialog.selectedPosition, selectIndex, dialog.adapter.getItemAt(selectIndex));
        }
        if (dialog.adapter != null) {
            // setAdapter positions the wheel at getCurrentIndex, so the index stored here is where
            // a later setAdapter call with this adapter starts the wheel.
            dialog.adapter.setCurrentIndex(selectIndex);
        }
        dialog.dismiss();
    }
}
