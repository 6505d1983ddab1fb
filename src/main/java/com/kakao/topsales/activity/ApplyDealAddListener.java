/*
 * Click handler that builds a SelectCustomerInfo from the activity's applyDetail and opens
 * ActivityAddDeal in Add mode with the AddDeal detail type. The customer's id, name, sex and three
 * phone numbers are copied across, so the new order starts with that customer already chosen.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.vo.SelectCustomerInfo;

/**
 *
 * “加单”按钮的监听方法
 *
 */
class ApplyDealAddListener implements View.OnClickListener {
    final ActivityApplyDealDetails activity;

    ApplyDealAddListener(ActivityApplyDealDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SelectCustomerInfo info = new SelectCustomerInfo();
        info.setKid(activity.applyDetail.getF_CustomerKid());
        info.setF_Title(activity.applyDetail.getCustomerName());
        info.setF_Sex(activity.applyDetail.getF_Sex());
        info.setF_Phone(activity.applyDetail.getF_Phone());
        info.setF_Phone2(activity.applyDetail.getF_Phone2());
        info.setF_Phone3(activity.applyDetail.getF_Phone3());
        // The three nulls are passed on as given, and the apply record's kid is turned into a
        // string by concatenation before it is handed over.
        ActivityAddDeal.start(activity.context, ActionType.Add, TradeDetailType.AddDeal, null,
                null, null, "" + activity.applyDetail.getKid(), info);
    }
}
