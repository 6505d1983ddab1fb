/*
 * Writes the date picked in the follow-up dialog into nextFollowTimeText as year-month-day.
 */
package com.kakao.topsales.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class FollowDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ActivityCustomerFollow customerFollow;

    FollowDateSetListener(ActivityCustomerFollow acf) {
        this.customerFollow = acf;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        StringBuilder builder = new StringBuilder();
        builder.append(year).append("-");
        // DatePicker months are zero-based, so monthOfYear 0 is shown as 1. Months and days are
        // not zero-padded, so single digits stay one character.
        builder.append((monthOfYear + 1)).append("-");
        builder.append(dayOfMonth);
        customerFollow.nextFollowTimeText.setText(builder.toString());
    }
}
