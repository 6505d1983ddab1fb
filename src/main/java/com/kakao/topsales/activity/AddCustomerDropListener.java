/*
 * Shows the add-customer activity's second phone row on an add action, and hides empty phone rows
 * on a delete action.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.view.DropEditText;

class AddCustomerDropListener implements DropEditText.OnDelAndAddListener{
    final ActivityAddCustomer activity;
    AddCustomerDropListener(ActivityAddCustomer activity){
        this.activity=activity;
    }

    @Override
    public void onDelAndAdd(int which) {
        if (which == 1) {
            activity.phone2Layout.setVisibility(View.VISIBLE);
        } else if (which == 2) {
            if (activity.phoneEdit2.getOriginText().equals("")) {
                activity.phone2Layout.setVisibility(View.GONE);
            }
            if (activity.phoneEdit3.getOriginText().equals("")) {
                activity.phone3Layout.setVisibility(View.GONE);
            }
        }
    }
}
