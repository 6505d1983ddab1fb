/*
 * Lets code outside this package create the React Native host, whose class is package-private.
 */
package com.jalraren.rn;

import android.app.Application;

import com.facebook.react.ReactNativeHost;

public class ReactHostFactory {
    public static ReactNativeHost createReactHost(Application app, boolean debugMode) {
        return new MainReactNativeHost(app,debugMode);
    }
}
