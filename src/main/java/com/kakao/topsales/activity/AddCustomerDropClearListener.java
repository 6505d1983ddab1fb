/*
 * Shows or hides the add-customer activity's third phone row when a DropEditText reports an add or
 * delete action.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.view.DropEditText;

class AddCustomerDropClearListener implements DropEditText.OnDelAndAddListener{

    final  ActivityAddCustomer activity;
    AddCustomerDropClearListener(ActivityAddCustomer activity){
        this.activity=activity;
    }

    @Override
    public void onDelAndAdd(int which) {
        // 1 reveals the row; 2 hides it only while phoneEdit3 holds no text, so a row with a
        // number stays visible; any other value does nothing.
        if (which == 1) {
            activity.phone3Layout.setVisibility(View.VISIBLE);
        } else if (which == 2) {
            if (activity.phoneEdit3.getOriginText().equals("")) {
                activity.phone3Layout.setVisibility(View.GONE);
            }
        }
    }
}
