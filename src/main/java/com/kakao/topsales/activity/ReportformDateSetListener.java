/*
 * Applies a picked date to the report screen. It sets the activity's calendar, updates the day,
 * weekday and year-month labels, and reloads the web view with an enddate parameter formatted from
 * that calendar.
 */
package com.kakao.topsales.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.telnono.main.baseplatform.util.DateFormatter;
import com.telnono.main.baseplatform.util.DateUtil2;
import com.telnono.main.baseplatform.util.UrlUtil;

class ReportformDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ActivityReportform activity;
    /**
     * Flips on each call, so callbacks alternate: the first applies the date, the second only
     * resets the flag, and the third applies again.
     */
    boolean ignoreNextDate;

    ReportformDateSetListener(ActivityReportform activity) {
        this.activity = activity;
        ignoreNextDate = false;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (!ignoreNextDate) {
            activity.calendar.set(year, monthOfYear, dayOfMonth);
            activity.dayText.setText(dayOfMonth + "");
            activity.weekText.setText(DateFormatter.getInstance().formatWeek(activity.calendar));
            // monthOfYear is zero-based, so a value of 0 is shown as 1月.
            activity.yearMonthText.setText(year + "年" + (monthOfYear + 1) + "月");
            activity.webView.loadUrl(UrlUtil.buildUrl(activity.url + "&enddate=" + DateUtil2.DATE_FORMAT.format(activity.calendar.getTime())));
            ignoreNextDate = true;
        } else {
            ignoreNextDate = false;
        }
    }
}
