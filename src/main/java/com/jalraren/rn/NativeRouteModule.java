/*
 * Gives JavaScript a native module that forwards page navigation, broker detail lookup, location
 * picking and image picking to the implementations held by AppServiceLocator. Navigation goes
 * through the installed PageNavigator and is chosen by a route string. The other calls use the
 * NativeHostService and answer JavaScript through a Promise. Each call reads the locator and the
 * current activity when it runs, so results depend on which activity is in front at that moment.
 */
package com.jalraren.rn;

import android.app.Activity;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.jalraren.rn.utils.PageNavigator;

import javax.annotation.Nonnull;

public class NativeRouteModule extends ReactContextBaseJavaModule {
    public NativeRouteModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        // JavaScript looks the module up under this name, which differs from the class name.
        return "NativeRouterModule";
    }

    @ReactMethod
    public void getBrokerDetailBrokerId(Promise promise) {
        // Without a host service the promise is rejected with code -1 rather than left pending.
        if(AppServiceLocator.getInstance().getHostService() != null){
            Log.d("ReactNativeJS","1");
            // The host builds the result from the current activity, which can be null if no
            // activity is attached.
            promise.resolve(AppServiceLocator.getInstance().getHostService().getBrokerDetail(this.getCurrentActivity()));
        }
        else {
            promise.reject("-1","获取信息失败");
        }
    }


    @ReactMethod
    public void rctOpenNativePage(String pageRouter, ReadableMap params) {
        PageNavigator navigator = AppServiceLocator.getInstance().getNavigator();
        Activity currentActivity = this.getCurrentActivity();

        // Without a navigator or a current activity the route is dropped silently; JavaScript gets
        // no reply in any case, since this method takes no promise.
        if (navigator != null && currentActivity != null) {
            // Route names that match no case reach default and are ignored.
            switch (pageRouter){
                case "skipToBrokerList":
                    if(params != null){
                        int outletId = params.getInt("outletId");
                        navigator.openBrokerList(currentActivity,outletId);
                    }
                    break;
                case "skipToDaliyPagerDetail":
                    if(params != null){
                        ReadableMap timeBucket = params.getMap("timeBucket");
                        // Both times stay null when timeBucket is missing, and are passed on as
                        // null.
                        String beginTime = null, endTime = null;
                        if (timeBucket != null) {
                            beginTime = timeBucket.getString("beginTime");
                            endTime = timeBucket.getString("endTime");
                        }

                        // 添加日志，方便调试
                        Log.d("RN", "1 beginTime:" + beginTime + "endTime:" + endTime);
                        navigator.openDailyPagerDetail(currentActivity, params.getString("teamJsonString"),
                                params.getInt("readType"), beginTime, endTime);
                    }
                    break;
                case "skipToReportCustomerList":
                    if(params != null){
                        navigator.openReportCustomerList(currentActivity,
                                params.getInt("projectId"), params.getString("projectName"));
                    }
                    break;
                case "skipToDaliyManage":
                    if(params != null){
                        navigator.openDailyManage(currentActivity,params.getString("teamJsonString"));
                    }
                    break;
                case "goBack":
                    // goBack needs no params; it finishes whichever activity is current.
                    currentActivity.finish();
                    break;
                case "openWebView":
                    if(params != null){
                        navigator.openWebView(currentActivity,params.getString("url"));
                    }
                    break;
                case "skipTopSalesCustomer":
                    if(params != null){
                        // The id is read as an int and widened to long to match the navigator's
                        // signature.
                        navigator.openTopSalesCustomer(currentActivity, (long) params.getInt("customerId"));
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @ReactMethod
    public void selectLocationToMap(ReadableMap params, Promise promise) {
        if(AppServiceLocator.getInstance().getHostService() != null){
            // The promise is handed on, and settling it is left to the host service.
            AppServiceLocator.getInstance().getHostService().openLocationPicker(this.getCurrentActivity(), promise);
        }else {
            promise.reject("-1","获取信息失败");
        }
    }

    @ReactMethod
    public void showImagePicker(ReadableMap params, Promise promise) {
        // With a current activity, the JavaScript options and the promise go to the host service,
        // which settles the promise.
        if(this.getCurrentActivity() != null){
            AppServiceLocator.getInstance().getHostService().showImagePicker(this.getCurrentActivity(),params,promise);
        }
        else {
            // Rejects with -1 when no activity is in front.
            if(promise != null){
                promise.reject("-1","失败");
            }
        }
    }
}
