/*
 * Date picker callback for the deal time that rebuilds the picked day as text, rejects any date
 * later than the current moment with a toast, and otherwise writes that text into tvDealTime.
 */
package com.kakao.topsales.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.telnono.main.baseplatform.util.DateUtil2;
import com.telnono.main.baseplatform.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * 日期选择器的监听方法
 *
 */
class ApplyDealDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ActivityApplyDealDetails activity;

    ApplyDealDateSetListener(ActivityApplyDealDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, hence the +1, and nothing is zero-padded, so 5 March
        // 2021 becomes 2021-3-5.
        String dateStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        Date selectDate = DateUtil2.parse(dateStr, new SimpleDateFormat("yyyy-MM-dd"));
        if (selectDate.getTime()> System.currentTimeMillis()){
            ToastUtil.showToast(activity.context,"成交时间必须是今天之前");
            return;
        }

        activity.tvDealTime.setText(dateStr);
    }
}
