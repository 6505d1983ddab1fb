/*
 * Handles a tap on the chance-info list by loading that entry's options into the fragment's option
 * adapter and showing the option picker for lv_chance. It acts only when the user's role flag is 3
 * and the fragment's customerCode is neither 3 nor 4. Otherwise a tap does nothing.
 */
package com.kakao.topsales.fragment;

import android.view.View;

import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.view.ExactListView;
import com.kakao.topsales.vo.ChanceInfo;

class ChanceListItemClickListener implements ExactListView.ExactListItemClickListener {

    final ChanceInfoFragment fragment;

    ChanceListItemClickListener(ChanceInfoFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ExactListView parent, View view, int position) {

        if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 3
                && fragment.customerCode != 3 && fragment.customerCode != 4) {
            ChanceInfo cInfo = (ChanceInfo) fragment. chanceInfoAdapter.getItem(position);

            fragment.chanceAdapter.resetItems(cInfo.getChanceItemList());

            // Item type 1 allows one choice only; any other item type lets several options be
            // picked at once.
            if (cInfo.getF_ItemType() == 1) {
                fragment.chanceAdapter.setMultiSelect(false);
            } else {
                fragment.chanceAdapter.setMultiSelect(true);
            }
            fragment.chanceLoader.show(R.id.lv_chance);
        }

    }

}
