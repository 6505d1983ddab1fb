/*
 * Opens the shared region-code picker for one DropEditText. Each click binds phoneCodeAdapter to
 * regionCodeLoader again and then shows it, keyed by that field's view id.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.view.DropEditText;

class CustomerEditDropClickListener implements View.OnClickListener {
    final ActivityCustomerEdit activity;
    private DropEditText dropText;

    public CustomerEditDropClickListener(ActivityCustomerEdit activityCustomerEdit, DropEditText text) {
        this.activity = activityCustomerEdit;
        this.dropText = text;
    }

    @Override
    public void onClick(View v) {
        this.activity.regionCodeLoader.setAdapter(this.activity.phoneCodeAdapter);
        this.activity.regionCodeLoader.show(this.dropText.getId());
    }
}
