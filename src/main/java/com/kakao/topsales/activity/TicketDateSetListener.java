/*
 * Writes the picked date into auditDateView as year-month-day, without zero padding.
 */
package com.kakao.topsales.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class TicketDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ActivityAddTicket activity;

    TicketDateSetListener(ActivityAddTicket activityAddTicket) {
        this.activity = activityAddTicket;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, hence the +1. monthOfYear 2 and dayOfMonth 5 end the
        // text as -3-5.
        this.activity.auditDateView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
    }
}
