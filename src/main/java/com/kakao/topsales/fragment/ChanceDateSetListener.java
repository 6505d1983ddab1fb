/*
 * Receives the date picked for a date-type filter group. It writes that date as the title of the
 * item at the stored index and marks both the item and its group as selected. It then refreshes
 * both adapters of the CustomerChoiceFragment reached through the right-list listener.
 */
package com.kakao.topsales.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.telnono.main.baseplatform.util.DateUtil2;
import com.kakao.topsales.vo.ChanceInfo;
import com.kakao.topsales.vo.ChanceItem;

import java.text.SimpleDateFormat;

class ChanceDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ChanceRightClickListener outer;
    final ChanceInfo info;
    final int index;

    ChanceDateSetListener(ChanceRightClickListener outer, ChanceInfo info, int index) {
        this.outer = outer;
        this.info = info;
        this.index = index;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added; there is no zero padding, so monthOfYear 2 and
        // dayOfMonth 7 give the year followed by "-3-7".
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateUtil2.parseDate(date, dateFormat);
        // index is the row position tapped in the right list, used directly as the index into this
        // group's item list.
        final ChanceItem chanceItem = info.getChanceItemList().get(index);
        chanceItem.setIsSelect(true);
        chanceItem.setF_Title(date);
        // Marks the group as having a selection, and the left list shows that after its refresh.
        outer.outer.rightAdapter.getChanceInfo().setIsCheck(1);
        outer.outer.rightAdapter.notifyDataSetChanged();
        outer.outer.leftAdapter.notifyDataSetChanged();
    }
}
