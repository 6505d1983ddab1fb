/*
 * Starts the customer search screen with the current customer type and its stored filters, without
 * waiting for a result.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;

import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.UmengEventReporter;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.StringUtil;

class CustomerSearchClickListener implements View.OnClickListener{
    final  ActivityCustomer activity;
    CustomerSearchClickListener(ActivityCustomer activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        UmengEventReporter.reportEvent(activity.context, Event.B_KH_SS);
        // Extras use the same keys as the allot flow: missing chance and own-kid strings become
        // empty, and the type's query map is sent as JSON.
        Intent intent = new Intent();
        intent.putExtra("customer_code", activity.customerType);
        intent.putExtra("strChanceInfos", StringUtil.nullToEmpty(activity.chanceInfoStrings.get(activity.customerType)));
        intent.putExtra("ownKids", StringUtil.nullToEmpty(activity.ownKidsByType.get(activity.customerType)));
        intent.putExtra("queryString", ResponseParser.toJson(activity.queryMaps.get(activity.customerType)));
        intent.putExtra("orderBy", activity.orderBy);
        intent.setClass(activity, ActivityCustomerSearch.class);
        // This uses plain startActivity rather than ActivityNavigator, so no result is returned.
        activity.startActivity(intent);
    }
}
