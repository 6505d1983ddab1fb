/*
 * Handles a tap in the trade-type popup. It sends the tapped tab name as TRAN_TYPE to
 * ActivitySelectCustomer, opens that screen with animation and then dismisses the popup.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnono.main.baseplatform.util.ActivityNavigator;

class TradeManagementItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityTradeManagement management;

    TradeManagementItemClickListener(ActivityTradeManagement atm) {
        this.management = atm;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes getTabNames() directly, so the popup rows must keep the same order as
        // the tab names.
        intent.putExtra("TRAN_TYPE", (String) management.getTabNames().get(position));
        intent.setClass(management.context, ActivitySelectCustomer.class);
        ActivityNavigator.getInstance().startIntentWithAnim(management, intent);
        management.popupWindow.dismiss();
    }
}
