/*
 * Configures the React Native host: which native packages are registered with the bridge, whether
 * developer support is on, and which JavaScript module is the bundle entry. The flag given at
 * construction alone decides developer support.
 */
package com.jalraren.rn;

import android.app.Application;

import com.BV.LinearGradient.LinearGradientPackage;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.horcrux.svg.SvgPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;

import java.util.Arrays;
import java.util.List;

final class MainReactNativeHost extends ReactNativeHost {
  final boolean debugMode;
  MainReactNativeHost(Application application, boolean debugMode) {
    super(application);
    this.debugMode = debugMode;
  }

  @Override
  protected List<ReactPackage> getPackages() {
    // RouteReactPackage adds this project's routing and user-info modules; the rest come from
    // React Native and libraries.
    return Arrays.<ReactPackage>asList(
        new MainReactPackage(),
        new RouteReactPackage(),
        new RNGestureHandlerPackage(),
            new RNDeviceInfo(),
            new NetInfoPackage(),
            new LinearGradientPackage(),
            new SvgPackage()
    );
  }

  @Override
  public boolean getUseDeveloperSupport() {
    return debugMode;
  }

  @Override
  protected String getJSMainModuleName() {
    // Name of the entry module that the development server bundles, used when developer support is
    // on.
    return "index";
  }
}
