/*
 * Lists the native screens that JavaScript can open through rctOpenNativePage; each method
 * receives the current activity plus values read from that route's params map.
 */
package com.jalraren.rn.utils;

import android.app.Activity;

public interface PageNavigator {
    void openBrokerList(Activity currentActivity,int outletId);

    void openReportCustomerList(Activity currentActivity, int projectId, String projectName);

    /**
     * Receives the customerId value from the skipTopSalesCustomer route.
     */
    void openTopSalesCustomer(Activity currentActivity, long leadId);

    void openWebView(Activity currentActivity,String url);

    void openDailyPagerDetail(Activity currentActivity, String teamJsonString, int readType,
                              String beginTime, String endTime);

    void openDailyManage(Activity currentActivity, String teamJsonString);
    
}
