/*
 * Declares the host-app capabilities that the bridge modules call. Some return maps that are
 * resolved to JavaScript, some need the current activity, and the two pickers answer JavaScript by
 * settling the Promise they are given.
 */
package com.jalraren.rn.utils;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

/**
 * Native 宿主服务接口，提供宿主能力给 RN
 */
public interface NativeHostService {

    WritableMap getAppContext();
    /**
     * 打开定位选点界面
     */
    void openLocationPicker(Activity currentActivity, Promise promise);

    /**
     * 展示图片选择器
     */
    void showImagePicker(Activity currentActivity, ReadableMap options, Promise promise);


    /**
     * 获取当前用户信息
     */
    WritableMap getUserInfo();

    /**
     * 刷新经纪人列表
     */
    void refreshBrokerList(Activity currentActivity);

    /**
     * 获取经纪人详情信息
     */
    WritableMap getBrokerDetail(Activity currentActivity);
}
