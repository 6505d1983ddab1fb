/*
 * Handles taps in the right-hand list of CustomerFilterFragment. For Text categories it opens a
 * date picker and leaves the stored value to DateSetListener. For other categories the tapped
 * option becomes the only checked one, the category's mark may be set, and both lists are redrawn.
 */
package com.kakao.topsales.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.adapter.CommissionFilterRightAdapter;
import com.kakao.topsales.vo.RightFilter;
import com.telnono.main.baseplatform.fragment.DatePickerFragment;

class RightFilterItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Package-private so DateSetListener can reach the fragment's adapters and selected category.
     */
    final CustomerFilterFragment fragment;

    RightFilterItemClickListener(CustomerFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        RightFilter info = (RightFilter) this.fragment.rightAdapter
                .getItem(position);

        // A Text-type tap only opens the picker, and nothing is changed until a date is set.
        if (this.fragment.selectedFilter.getType() == CommissionFilterRightAdapter.Type.Text) {
            new DatePickerFragment(new DateSetListener(this,
                    info)).show(
                    this.fragment.getActivity().getFragmentManager(),
                    "date");
            return;
        }


        // Single choice: the tapped option is checked and every other one unchecked, e.g. tapping
        // position 2 of 4 leaves only option 2 checked.
        for (int i = 0; i < this.fragment.rightAdapter.getCount(); ++i) {
            if (i == position) {
                info.setCheck(true);
            } else {
                ((RightFilter) this.fragment.rightAdapter
                        .getItem(i)).setCheck(false);
            }

            // Check categories get marked once the loop reaches the tapped option; Edit categories
            // get marked only if the tapped option has input. This method sets the category mark
            // but never clears it.
            switch (this.fragment.selectedFilter.getType()) {
                case Check:
                    if (((RightFilter) this.fragment.rightAdapter
                            .getItem(i)).isCheck()) {
                        this.fragment.selectedFilter.setCheck(true);
                    }
                    break;
                case Edit:
                    if (!TextUtils.isEmpty(info.getInputValue())) {
                        this.fragment.selectedFilter.setCheck(true);
                    }
                    break;
                default:
                    break;
            }

        }
        this.fragment.rightAdapter.notifyDataSetChanged();
        this.fragment.leftAdapter.notifyDataSetChanged();
    }

}
