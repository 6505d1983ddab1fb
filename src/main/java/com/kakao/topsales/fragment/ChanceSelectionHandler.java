/*
 * Receives the picker result for the lv_chance container and writes it back as selection flags on
 * every option in the fragment's option adapter. It then rebuilds the chance-info list and submits
 * it. Results for any other container are ignored.
 */
package com.kakao.topsales.fragment;

import com.kakao.topsales.R;
import com.kakao.topsales.popup.MultiSelectDialog;
import com.kakao.topsales.vo.ChanceItem;

class ChanceSelectionHandler implements MultiSelectDialog.OnMultiSelectListener {

    final ChanceInfoFragment fragment;

    ChanceSelectionHandler(ChanceInfoFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSelected(int containerId, int... selectedIndexArray) {

        if (containerId == R.id.lv_chance) {
            if (selectedIndexArray != null) {
                // An option is marked selected only if its position appears in the array. For
                // example, {0, 2} over three options selects 0 and 2 and clears 1.
                for (int i = 0; i < fragment.chanceAdapter.getCount(); i++) {
                    ChanceItem item = (ChanceItem) fragment.chanceAdapter.getItem(i);
                    if (item != null) {
                        boolean selected = false;
                        for (int j = 0; j < selectedIndexArray.length; j++) {
                            if (selectedIndexArray[j] == i) {
                                selected = true;
                                break;
                            }
                        }
                        if (selected) {
                            item.setIsSelect(true);
                        } else {
                            item.setIsSelect(false);
                        }
                    }
                }
            } else {
                // A null array means nothing was chosen, so every option is cleared.
                for (int i = 0; i < fragment.chanceAdapter.getCount(); i++) {
                    ChanceItem item = (ChanceItem) fragment.chanceAdapter.getItem(i);
                    if (item != null) {
                        item.setIsSelect(false);
                    }
                }
            }

            // The list is rebuilt only after every flag is set, and submitChanceInfo runs last,
            // after the rebuild.
            fragment.chanceInfoAdapter.resetItems(fragment.getRequiredChanceInfos(fragment.chanceType));
            fragment. submitChanceInfo();
        }
    }

}
