/*
 * Handles the recommend dialog: position 0 sends a new recommendation for the selected customer,
 * and every tap closes the dialog.
 */
package com.kakao.topsales.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.telnono.main.baseplatform.view.CustomDialog;

/**
 * 位置确认 -重新推荐点击事件
 * 
 */
class RecommendChoiceClickListener implements AdapterView.OnItemClickListener {
    final DefineCustomerFragment owner;
    final CustomDialog dialog;

    RecommendChoiceClickListener(DefineCustomerFragment owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Any other position, such as cancel, only dismisses.
        if (i == 0) {
            owner.requestRecommend();
        }
        dialog.dismiss();
    }
}
