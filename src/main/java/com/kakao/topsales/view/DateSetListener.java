/*
 * Date-picker callback that writes the picked date as text into the TextView given at
 * construction.
 */
package com.kakao.topsales.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final InstallmentView installmentView;
    final TextView dateText;

    DateSetListener(final InstallmentView view, final TextView dateText) {
        installmentView = view;
        this.dateText = dateText;
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int monthOfYear,
                            final int dayOfMonth) {
        // DatePicker months are zero-based, so one is added, and no part is zero-padded: month
        // index 2 with day 5 gives "-3-5" after the year.
        String dateString = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        dateText.setText(dateString);
    }
}
