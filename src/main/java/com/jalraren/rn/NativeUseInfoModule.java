/*
 * Gives JavaScript a native module that reads the app context and the logged-in user's info, and
 * asks the host to refresh the broker list, all through the NativeHostService held by
 * AppServiceLocator. The reads answer through a Promise; the refresh returns nothing.
 */
package com.jalraren.rn;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import javax.annotation.Nonnull;

public class NativeUseInfoModule extends ReactContextBaseJavaModule {

    public NativeUseInfoModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return "NativeInfoModule";
    }

    @ReactMethod
    public void rctGetAPPContext(Promise promise) {
        if(AppServiceLocator.getInstance().getHostService() != null){
            promise.resolve(AppServiceLocator.getInstance().getHostService().getAppContext());
        }else {
            promise.reject("-1","获取信息失败");
        }
    }

    @ReactMethod
    public void rctGetUserInfo(Promise promise) {
        // A null user map counts as not logged in and rejects with the same code and message as a
        // missing host service, so JavaScript cannot tell the two cases apart.
        if(AppServiceLocator.getInstance().getHostService() != null){
            WritableMap map = AppServiceLocator.getInstance().getHostService().getUserInfo();
            if(map != null){
                promise.resolve(map);
            }
            else {
                promise.reject("-1","未登录");
            }
        }
        else {
            promise.reject("-1","未登录");
        }
    }

    @ReactMethod
    public void refreshBrokerList() {
        // Fire and forget: with no host service the call is skipped and JavaScript is not told.
        if(AppServiceLocator.getInstance().getHostService() != null){
            AppServiceLocator.getInstance().getHostService().refreshBrokerList(this.getCurrentActivity());
        }
    }
}
