/*
 * Receives wheel picker selections for the owner fragment; a null item is ignored, and only the
 * rl_discount_type widget is handled, by showing the chosen name and applying its id.
 */
package com.kakao.topsales.fragment;

import com.kakao.topsales.R;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.vo.WheelBean;

/**
 * 选择器点击监听
 */
class WheelPickListener implements WheelSelectDialog.OnWheelSelectListener {
    final AddLeaseHouseFragment owner;

    WheelPickListener(AddLeaseHouseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSelected(int widgetId, int position, Object item) {
        if (item == null) {
            return;
        }
        if (widgetId == R.id.rl_discount_type) {
            //选择的是打折类型
            WheelBean wheelBean = (WheelBean) item;
            owner.discountStyleText.setText(wheelBean.name);
            // The WheelBean id is a string, so a non-numeric id throws NumberFormatException here.
            owner.applyDiscountType(Integer.parseInt(wheelBean.id));
        }
    }
}
