/*
 * Dialog fragment that opens a date picker at the date parsed from dateText, or at today when the
 * text is empty or fails to parse. Picked dates go to the listener passed in; when none is set,
 * they go to this fragment's onDateSet, which only logs them.
 */
package com.telnono.main.baseplatform.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;

import com.telnono.main.baseplatform.util.DateUtil;
import com.telnono.main.baseplatform.util.StringUtil;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	private String dateText;
	public DatePickerDialog.OnDateSetListener listener;

	public DatePickerFragment() {
	}

	public DatePickerFragment(DatePickerDialog.OnDateSetListener listener) {
		this.listener = listener;
	}

	public void setDateText(String temp) {
		this.dateText = temp;
	}

	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar c;
		if (StringUtil.isEmpty(this.dateText)) {
			c = Calendar.getInstance();
		} else {
			try {
				c = DateUtil.toCalendar(DateUtil.parseDate(this.dateText));
			} catch (Exception e) {
				c = Calendar.getInstance();
				e.printStackTrace();
			}
		}
		// Calendar field 1 is YEAR, 2 is MONTH and 5 is DAY_OF_MONTH. The month is zero-based, so
		// January is 0, which is the form DatePickerDialog expects.
		int year = c.get(1);
		int month = c.get(2);
		int day = c.get(5);
		if (this.listener != null) {
			return new DatePickerDialog(getActivity(), 3, this.listener, year, month, day);
		}
		return new DatePickerDialog(getActivity(), 3, this, year, month, day);
	}

	public void onDateSet(DatePicker view, int year, int month, int day) {
		Log.d("OnDateSet", "select year:" + year + ";month:" + month + ";day:" + day);
	}
}
