/*
 * Handles the valid/invalid dialog. Position 0 confirms the selected customer as valid at once.
 * Any other position opens the reject-reason screen for the same customer with request code 300.
 * The dialog is dismissed in both cases.
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.ActivityRejectReason;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.view.CustomDialog;

/**
 * 位置确认 - 选择有效,无效点击事件
 * 
 */
class DefineChoiceClickListener implements AdapterView.OnItemClickListener {
    final DefineCustomerFragment owner;
    final CustomDialog dialog;

    DefineChoiceClickListener(DefineCustomerFragment owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i == 0) {
            owner.confirmDefine(true);
        } else {
            // apply_type 20 and the customer's kid are passed as extras to ActivityRejectReason.
            Intent intent = new Intent(owner.context, ActivityRejectReason.class);
            intent.putExtra("apply_type", 20);
            intent.putExtra("customerKid", owner.customerKid);
            ActivityNavigator.getInstance().startActivityForResultWithAnim(owner.getActivity(), intent, 300);
        }
        dialog.dismiss();
    }
}
