/*
 * Opens the allot screen for the current customer type, forwarding that type's stored filters, and
 * expects a result under request code 400.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;

import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.UmengEventReporter;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.StringUtil;

class CustomerAllotClickListener implements View.OnClickListener {
    final  ActivityCustomer activity;
    CustomerAllotClickListener(ActivityCustomer activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // The analytics event is reported before navigation starts.
        UmengEventReporter.reportEvent(activity.context, Event.C_KH_PLFP);

        Intent intent = new Intent(activity, ActivityAllot.class);
        intent.putExtra("customer_code", activity.customerType);
        // Filters are kept per customer type in maps; a type with no stored chance or own-kid
        // string is sent as an empty string through nullToEmpty.
        intent.putExtra("strChanceInfos", StringUtil.nullToEmpty(activity.chanceInfoStrings.get(activity.customerType)));
        intent.putExtra("ownKids", StringUtil.nullToEmpty(activity.ownKidsByType.get(activity.customerType)));
        // The type's query map travels as JSON text produced by ResponseParser.
        intent.putExtra("queryString", ResponseParser.toJson(activity.queryMaps.get(activity.customerType)));
        intent.putExtra("orderBy", activity.orderBy);
        // The result comes back to the activity tagged with request code 400.
        ActivityNavigator.getInstance().startActivityForResultWithAnim(activity, intent, 400);
    }
}
