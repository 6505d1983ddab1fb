/*
 * Handles taps in the right list, acting according to the shown group's F_ItemType. Type 1 toggles
 * the tapped item and clears the rest, type 2 toggles only the tapped item, and type 3 opens a
 * date picker whose ChanceDateSetListener fills the item later. Both adapters are refreshed after
 * every tap, so the group's check state also shows on the left.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.telnono.main.baseplatform.fragment.DatePickerFragment;
import com.kakao.topsales.vo.ChanceInfo;
import com.kakao.topsales.vo.ChanceItem;

/**
 * 筛选详情 点击事件
 * 
 */
class ChanceRightClickListener implements AdapterView.OnItemClickListener {
    final CustomerChoiceFragment outer;

    ChanceRightClickListener(CustomerChoiceFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (outer.rightAdapter.getChanceInfo().getF_ItemType() == 1) {
            /**
             * 1单选
             */
            boolean isTrue = false;
            // Tapping an already selected item clears it and leaves none selected; tapping another
            // item selects it and clears all the others.
            for (int i = 0; i < outer.rightAdapter.getChanceInfo()
                    .getChanceItemList().size(); i++) {
                ChanceItem item = (ChanceItem) outer.rightAdapter.getItem(i);
                if (position == i) {
                    if (item.isSelect()) {
                        item.setIsSelect(false);
                    } else {
                        item.setIsSelect(true);
                    }
                } else {
                    ((ChanceItem) outer.rightAdapter.getItem(i)).setIsSelect(false);
                }
                if (item.isSelect()) {
                    isTrue = true;
                }
                // This runs on every pass, so the value left after the last pass is 1 if any item
                // ended selected. For example, with A selected and B tapped, A is cleared on pass
                // 0 (giving 0) and B is set on pass 1 (giving 1).
                outer.rightAdapter.getChanceInfo().setIsCheck(isTrue ? 1 : 0);

            }

        } else if (outer.rightAdapter.getChanceInfo().getF_ItemType() == 2) {
            /**
             * 2多选
             */
            boolean isTrue = false;
            // Multi-select leaves every untapped item as it was and only flips the tapped one.
            for (int i = 0; i < outer.rightAdapter.getChanceInfo()
                    .getChanceItemList().size(); i++) {
                ChanceItem item = (ChanceItem) outer.rightAdapter.getItem(i);
                if (position == i) {
                    if (item.isSelect()) {
                        item.setIsSelect(false);
                    } else {
                        item.setIsSelect(true);
                    }
                }
                if (item.isSelect()) {
                    isTrue = true;
                }
                // As in type 1, the last pass decides: 1 if any item in the group is still
                // selected, else 0.
                outer.rightAdapter.getChanceInfo().setIsCheck(isTrue ? 1 : 0);

            }
        } else if (outer.rightAdapter.getChanceInfo().getF_ItemType() == 3) {
            /**
             * 3时间
             */
            ChanceInfo info = outer.rightAdapter.getChanceInfo();
            // The listener keeps the group shown at tap time and the tapped position, so the
            // picked date lands on that exact item.
            DatePickerFragment newFragment = new DatePickerFragment(new ChanceDateSetListener(this, info, position));
            newFragment.show(outer.getActivity().getFragmentManager(), "date");
        }
        // For item types other than 1, 2 and 3 nothing changes, but both lists still redraw.
        outer.rightAdapter.notifyDataSetChanged();
        outer.leftAdapter.notifyDataSetChanged();
    }
}
