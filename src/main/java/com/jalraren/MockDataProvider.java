/*
 * Answers the bridge's host-service calls with fixed data rather than querying anything. The
 * context, user and broker getters each build a fresh WritableMap on every call. The location
 * picker resolves its promise at once, while the image picker and broker-list refresh do nothing.
 */
package com.jalraren;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.jalraren.rn.utils.NativeHostService;

public class MockDataProvider implements NativeHostService {

    @Override
    public WritableMap getAppContext() {
        WritableMap appContext = Arguments.createMap();
        appContext.putString("userAgent", "SampleApp/1.0.0 (Android 9;Linux) ART/1.0.0 (MHA-AL00; HWMHA) normal");
        appContext.putString("currentLanguage", "");
        appContext.putInt("timeInterval", 0);
        appContext.putString("serverEnv", "test");
        appContext.putInt("buildingId", 1200365);

        // The city is a nested map, so the JavaScript side receives currentCity as an object with
        // id and name keys.
        WritableMap cityMap = Arguments.createMap();
        cityMap.putInt("id", 112);
        cityMap.putString("name", "杭州");
        appContext.putMap("currentCity", cityMap);

        return appContext;
    }

    @Override
    public WritableMap getUserInfo() {
        WritableMap userInfo = Arguments.createMap();
        String mockToken = "YOUR_ACCESS_TOKEN";
        // The same token string goes under both accessToken and Authorization, so either key reads
        // the same value.
        userInfo.putString("accessToken", mockToken);
        userInfo.putString("Authorization", mockToken);
        userInfo.putInt("brokerId", 19360);
        userInfo.putString("headImageUrl", "http://images.example/TEST/broker/20180417/bd7f2482d8054cd3ba2944f672616b82.png");
        userInfo.putString("brokerName", "测试Demo");
        return userInfo;
    }

    @Override
    public WritableMap getBrokerDetail(Activity activity) {
        WritableMap brokerMap = Arguments.createMap();
        brokerMap.putInt("brokerId", 10241130);
        return brokerMap;
    }

    @Override
    public void showImagePicker(Activity activity, ReadableMap options, Promise promise) {
        // no-op
    }

    @Override
    public void openLocationPicker(Activity activity, Promise promise) {
        // With a null promise nothing is built; otherwise the promise is resolved synchronously
        // with a fixed latitude and longitude pair.
        if (promise != null) {
            WritableMap locationMap = Arguments.createMap();
            locationMap.putDouble("latitude", 39.916527);
            locationMap.putDouble("longitude", 116.397128);
            promise.resolve(locationMap);
        }
    }

    @Override
    public void refreshBrokerList(Activity activity) {
        // no-op
    }
}
