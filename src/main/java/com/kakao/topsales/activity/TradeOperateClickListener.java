/*
 * Starts a follow-up trade from an apply detail, copying the applicant's customer kid, name, sex
 * and three phones into a SelectCustomerInfo.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.vo.SelectCustomerInfo;

class TradeOperateClickListener implements View.OnClickListener{

    final ActivityApplyDetail activity;
    TradeOperateClickListener(ActivityApplyDetail activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // The customer info is built before the type check, so it is created even when no screen
        // opens.
        SelectCustomerInfo info = new SelectCustomerInfo();
        info.setKid(activity.applyDetail.getF_CustomerKid());
        info.setF_Title(activity.applyDetail.getCustomerName());
        info.setF_Sex(activity.applyDetail.getF_Sex());
        info.setF_Phone(activity.applyDetail.getF_Phone());
        info.setF_Phone2(activity.applyDetail.getF_Phone2());
        info.setF_Phone3(activity.applyDetail.getF_Phone3());
        // applyType 4 opens the add-purchase screen and 3 opens the add-ticket screen, both in Add
        // mode with the apply kid as a string; any other type does nothing.
        if (activity.applyType == 4) {
            ActivityAddPurchase.start(activity.context, ActionType.Add,
                    TradeDetailType.AddPurchase, null, null, null, activity.applyDetail.getKid() + "", info);
        } else if (activity.applyType == 3) {
            ActivityAddTicket.start(activity.context, ActionType.Add,
                    TradeDetailType.AddTicket, null, activity.applyDetail.getKid() + "", info);
        }
    }
}
