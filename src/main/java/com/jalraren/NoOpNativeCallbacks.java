/*
 * Satisfies the page navigation interface with method bodies that are all empty. Every navigation
 * request arriving from the React side returns at once without opening a screen, ignoring the
 * activity and every other argument.
 */
package com.jalraren;

import android.app.Activity;

import com.jalraren.rn.utils.PageNavigator;

public class NoOpNativeCallbacks implements PageNavigator {

    @Override
    public void openWebView(Activity activity, String url) {
        // no-op
    }

    @Override
    public void openReportCustomerList(Activity activity, int reportType, String reportName) {
        // no-op
    }

    @Override
    public void openDailyPagerDetail(Activity activity, String buildingId, int buildingType, String buildingName, String tabId) {
        // no-op
    }

    @Override
    public void openDailyManage(Activity activity, String buildingId) {
        // no-op
    }

    @Override
    public void openBrokerList(Activity activity, int tabIndex) {
        // no-op
    }

    @Override
    public void openTopSalesCustomer(Activity activity, long buildingId) {
        // no-op
    }
}
