/*
 * Receives the date picked in a DatePickerDialog and writes it into the bound TextView as
 * year-month-day text. When a value map is given, it also stores the text through the owning
 * fragment under the key held in the view's TagData tag.
 */
package com.kakao.topsales.Base;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.kakao.topsales.vo.TagData;

import java.util.Map;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    DatePickerListener(TopsalesBaseFragment fragment, TextView field, Map map) {
        this.owner = fragment;
        this.textView = field;
        this.values = map;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int j, int k) {
        String strDate;
        // The picker counts months from 0, hence j + 1. Nothing is zero-padded, so month index 0
        // and day 5 end the text in "-1-5".
        strDate = (new StringBuilder()).append(i).append("-").append(j + 1).append("-").append(k).toString();
        textView.setText(strDate);
        // The view's tag must be a TagData, or this cast throws.
        TagData tag = (TagData) textView.getTag();
        // With a null map the text still changes, but nothing is stored or reported.
        if (values != null)
            owner.putAndNotify(values, tag.getKey(), strDate);
    }

    private final TopsalesBaseFragment owner;
    private final TextView textView;
    private final Map values;
}
