/*
 * Registers this project's two bridge modules with React Native and supplies no view managers.
 * Creating the modules also records the application context in ReactContextHolder, so the holder
 * stays null until React Native first asks this package for modules.
 */
package com.jalraren.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class RouteReactPackage implements ReactPackage {
    @Override
    @Nonnull
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }

    @Override
    @Nonnull
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactApplicationContext) {
        List<NativeModule> modules  = new ArrayList<>();
        modules.add(new NativeRouteModule(reactApplicationContext));
        //添加app环境的信息
        modules.add(new NativeUseInfoModule(reactApplicationContext));
        // Each call overwrites the stored context, so after a bridge reload the holder refers to
        // the newest context.
        ReactContextHolder.setContext(reactApplicationContext);
        return modules;
    }
}
