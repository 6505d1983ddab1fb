/*
 * Applies a pick from the multi-select dialog to the row that opened it, found by layoutId. For
 * the customer-level and follow-style rows, it takes the ChanceItem from the shared chanceAdapter,
 * marks it selected, shows its title and stores its kid in the matching field. A null positions
 * array clears that row instead.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.R;
import com.kakao.topsales.popup.MultiSelectDialog;
import com.kakao.topsales.vo.ChanceItem;

class CustomerFollowSelectListener implements MultiSelectDialog.OnMultiSelectListener {
    final ActivityCustomerFollow customerFollow;

    CustomerFollowSelectListener(ActivityCustomerFollow acf) {
        customerFollow = acf;
    }

    @Override
    public void onSelected(int layoutId, int... positions) {
        switch (layoutId) {
            case R.id.rl_customer_level:
                if (positions != null) {
                    // Only positions[0] is read, so any further positions are ignored.
                    ChanceItem chanceItem = (ChanceItem) customerFollow.chanceAdapter.getItem(positions[0]);
                    customerFollow.selectChanceItem(positions[0], chanceItem);
                    customerFollow.customerLevelText.setText(chanceItem.getF_Title());
                    customerFollow.customerLevelKid = chanceItem.getKid();
                } else {
                    // The cleared state is index 0 with no item, empty text and kid 0, the same
                    // reset as the follow-style branch uses.
                    customerFollow.selectChanceItem(0, null);
                    customerFollow.customerLevelText.setText("");
                    customerFollow.customerLevelKid = 0;
                }
                break;
            case R.id.rl_follow_style:
                if (positions != null) {
                    ChanceItem chanceItem = (ChanceItem) customerFollow.chanceAdapter.getItem(positions[0]);
                    customerFollow.selectChanceItem(positions[0], chanceItem);
                    customerFollow.followStyleText.setText(chanceItem.getF_Title());
                    customerFollow.followTypeKid = chanceItem.getKid();
                } else {
                    customerFollow.selectChanceItem(0, null);
                    customerFollow.followStyleText.setText("");
                    customerFollow.followTypeKid = 0;
                }
                break;
        }
    }
}
