/*
 * Handles clicks on the discount type row: only a click whose view id is rl_discount_type loads
 * the owner fragment's wheel adapter into its popup helper and then shows the popup under that id.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.kakao.topsales.R;

/**
 * 折扣类型启动折扣菜单
 */
class DiscountTypeClickListener implements View.OnClickListener {
    final AddLeaseHouseFragment owner;
    private RelativeLayout layout;

    public DiscountTypeClickListener(AddLeaseHouseFragment fragment, RelativeLayout layout) {
        owner = fragment;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_discount_type) {
            owner.popupHelper.setAdapter(owner.wheelAdapter);
            owner.popupHelper.show(R.id.rl_discount_type);
        }
    }
}
