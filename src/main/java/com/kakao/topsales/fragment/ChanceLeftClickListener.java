/*
 * Handles taps on the left list of filter groups: only the tapped group is flagged as selected,
 * and the right list switches to show that group's items.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.vo.ChanceInfo;

class ChanceLeftClickListener implements AdapterView.OnItemClickListener {
    final CustomerChoiceFragment outer;

    ChanceLeftClickListener(CustomerChoiceFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        // Every other group is cleared, so exactly one group holds the selected flag after the
        // loop.
        for (int i = 0; i < outer.chanceInfos.size(); i++) {
            if (i == position) {
                outer.chanceInfos.get(i).setIsSelect(true);
            } else {
                outer.chanceInfos.get(i).setIsSelect(false);
            }
        }
        outer.leftAdapter.notifyDataSetChanged();
        // The right adapter now reads from the tapped group, so item taps that follow act on that
        // group.
        outer.rightAdapter.setChanceInfo(outer.chanceInfos.get(position));
        outer.rightAdapter.notifyDataSetChanged();
    }
}
