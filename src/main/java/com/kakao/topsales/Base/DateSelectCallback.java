package com.kakao.topsales.Base;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.kakao.topsales.vo.TagData;

import java.util.Map;

/**
 * Date picker result of a FragmentAddDealBase date field: shows the date as y-M-d and writes it
 * under the field's TagData key through putAndNotify.
 */
class DateSelectCallback implements DatePickerDialog.OnDateSetListener {
    private final FragmentAddDealBase owner;
    private final TextView textView;
    private final Map<String, Object> values;

    DateSelectCallback(FragmentAddDealBase fragment, TextView field, Map<String, Object> map) {
        this.owner = fragment;
        this.textView = field;
        this.values = map;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        String strDate = year + "-" + (month + 1) + "-" + day;
        textView.setText(strDate);
        TagData tag = (TagData) textView.getTag();
        if (values != null)
            owner.putAndNotify(values, tag.getKey(), strDate);
    }
}
