/*
 * Navigator for React Native pages. Only opening a customer's details does anything: it launches
 * the native customer-details screen with the id as text. The other routes are empty methods and
 * do nothing.
 */
package com.kakao.topsales.rn;

import android.app.Activity;

import com.kakao.topsales.activity.ActivityCustomerDetails;
import com.jalraren.rn.utils.PageNavigator;

public class CustomerDetailsNavigator implements PageNavigator {
    @Override
    public void openTopSalesCustomer(Activity fromScreen, long brokerModelingId) {
        // Concatenating with a string turns the long id into the text form startDetails receives.
        ActivityCustomerDetails.startDetails(fromScreen, brokerModelingId + "");
    }

    @Override
    public void openBrokerList(Activity fromScreen, int positioin) {
    }

    @Override
    public void openReportCustomerList(Activity fromScreen, int id, String NametType) {
    }

    @Override
    public void openWebView(Activity fromScreen, String targetUrl) {
    }

    @Override
    public void openDailyPagerDetail(Activity fromScreen, String dailyPagerId, int dailyPagerStatus, String brokerModelingId, String brokerName) {
    }

    @Override
    public void openDailyManage(Activity fromScreen, String dailyPagerId) {
    }
}
