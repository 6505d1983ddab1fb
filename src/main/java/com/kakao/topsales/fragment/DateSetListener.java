/*
 * Date picker callback for a Text-type filter option. It stores the picked date as the option's
 * input, marks both the option and the fragment's selected category as checked, and redraws both
 * filter lists.
 */
package com.kakao.topsales.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.kakao.topsales.vo.RightFilter;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    private final RightFilterItemClickListener listener;

    private final RightFilter rightFilter;

    DateSetListener(RightFilterItemClickListener listener, RightFilter rightFilter) {
        this.listener = listener;
        this.rightFilter = rightFilter;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month,
                          int day) {
        // month is zero-based
        String date = year + "-" + (month + 1) + "-" + day;
        // The string is not zero-padded: month index 0 and day 7 give year-1-7.
        this.rightFilter.setInputValue(date);
        this.rightFilter.setCheck(true);
        // Picking a date always counts as a set value, so the category is marked checked through
        // the outer listener's fragment.
        this.listener.fragment.selectedFilter.setCheck(true);
        this.listener.fragment.rightAdapter.notifyDataSetChanged();
        this.listener.fragment.leftAdapter.notifyDataSetChanged();
    }


}
