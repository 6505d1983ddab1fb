/*
 * Shows or hides the third phone row as the phone DropEditText reports add or delete actions.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.view.DropEditText;

class CustomerEditDropListener implements DropEditText.OnDelAndAddListener {
    final ActivityCustomerEdit edit;

    CustomerEditDropListener(ActivityCustomerEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onDelAndAdd(int flag) {
        if (flag == 1) {
            edit.phone3Layout.setVisibility(View.VISIBLE);
        } else if (flag == 2) {
            // Flag 2 hides the row only while its text is empty, so a typed third number stays
            // visible.
            if (edit.phone3Edit.getOriginText().equals("")) {
                edit.phone3Layout.setVisibility(View.GONE);
            }
        }
    }
}
