/*
 * Application entry point that owns one ReactNativeHost, built once when the instance is
 * constructed. On startup it loads native libraries first, then registers the host services the
 * bridge looks up.
 */
package com.jalraren;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.soloader.SoLoader;
import com.jalraren.rn.ReactHostFactory;

public class RNApplication extends Application implements ReactApplication {

    private final ReactNativeHost reactNativeHost = ReactHostFactory.createReactHost(this, true);

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SoLoader.init(this, /* native exopackage */ false);
        
        // 注册 RN Bridge 所需的原生服务
        BridgeInitializer.registerNativeModules();
    }
}
