/*
 * Takes the date picked in the birthday dialog, formats it, and writes it to the birthday field
 * only if it is not later than now. A future date raises a toast and leaves the field unchanged.
 */
package com.kakao.topsales.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.telnono.main.baseplatform.util.DateUtil;
import com.telnono.main.baseplatform.util.ToastUtil;

import java.util.Calendar;

class CustomerEditDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ActivityCustomerEdit edit;

    CustomerEditDateSetListener(ActivityCustomerEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // DatePicker months are zero-based, so March arrives as 2 and is formatted as month 3.
        String temp = DateUtil.formatDate(year, monthOfYear + 1, dayOfMonth);
        Calendar calendar = Calendar.getInstance();
        if (DateUtil.toCalendar(DateUtil.parseDate(temp)).after(calendar)) {
            ToastUtil.showToast(edit, "不可以晚于当前时间");
            return;

        }
        edit.birthdayText.setText(temp);
    }
}
