/*
 * Supplies host data to React Native code. The app context is built from the user agent, the
 * session's building id and fixed values, and the user info carries the stored OAuth token. The
 * broker hooks return an empty map or do nothing. Location picking rejects its promise, and image
 * picking only forwards the requested count to a TopReactActivity.
 */
package com.kakao.topsales.rn;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.kakao.topsales.a.SessionCache;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.jalraren.rn.utils.NativeHostService;

public class ReactInfoProvider implements NativeHostService {
    @Override
    public WritableMap getAppContext() {
        WritableMap appContext = Arguments.createMap();
        appContext.putString("userAgent", HttpRequestSender.buildUserAgent());
        // The language, time interval and server environment are fixed values, not read from
        // settings.
        appContext.putString("currentLanguage", "");
        appContext.putInt("timeInterval", 0);
        appContext.putInt("buildingId", SessionCache.getInstance().getBuildingKid());
        appContext.putString("serverEnv", "release");
        // The current city is a fixed nested map with an id and a name, the same for every user.
        WritableMap dd = Arguments.createMap();
        dd.putInt("id", 112);
        dd.putString("name", "杭州");
        appContext.putMap("currentCity", dd);
        return appContext;
    }

    @Override
    public WritableMap getUserInfo() {
        WritableMap userInfo = Arguments.createMap();
        // The same stored token is sent under two keys, accessToken and Authorization.
        userInfo.putString("accessToken", PreferenceStore.getInstance().getOauthAccessToken());
        userInfo.putString("Authorization", PreferenceStore.getInstance().getOauthAccessToken());
        userInfo.putBoolean("isModeling", false);
        return userInfo;
    }

    @Override
    public WritableMap getBrokerDetail(Activity fromScreen) {
        WritableMap re = Arguments.createMap();
        return re;
    }

    @Override
    public void refreshBrokerList(Activity fromScreen) {

    }

    @Override
    public void openLocationPicker(Activity fromScreen, Promise promise) {
        // A null promise is skipped; otherwise the caller gets rejection code -1 with a failure
        // message.
        if (promise != null) {
            promise.reject("-1", "获取位置信息失败");
        }
    }

    @Override
    public void showImagePicker(Activity fromScreen, ReadableMap config, Promise promise) {
        // Nothing happens for other activities or a null promise. config must hold an int count,
        // and the camera flag passed is false.
        if (promise != null && fromScreen instanceof TopReactActivity) {
            ((TopReactActivity) fromScreen).setLoaded(config.getInt("count"), false, promise);
        }
    }

}
