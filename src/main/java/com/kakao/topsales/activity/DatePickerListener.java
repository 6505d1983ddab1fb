/*
 * Checks a birthday picked in the date dialog. The date is formatted, parsed back and compared
 * with the current time. Only a date that is not later than now is written to birthdayText.
 */
package com.kakao.topsales.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.telnono.main.baseplatform.util.DateUtil;
import com.telnono.main.baseplatform.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
	final ActivityAddCustomer activity;

	DatePickerListener(ActivityAddCustomer customer) {
		this.activity = customer;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// DatePicker months start at zero, hence the +1: picking March gives monthOfYear 2, which
		// is formatted as month 3.
		String dateStr = DateUtil.formatDate(year, monthOfYear + 1, dayOfMonth);
		Calendar now = Calendar.getInstance();

		Date today = DateUtil.parseDate(dateStr);
		// A date whose parsed time is after now is refused with a toast, and birthdayText keeps
		// its old value.
		if (DateUtil.toCalendar(today).after(now)) {
			ToastUtil.showToast(activity, "不可以晚于当前时间");
		} else {
			this.activity.birthdayText.setText(dateStr);
		}
	}
}
