package com.jalraren;

import com.jalraren.rn.AppServiceLocator;

public class BridgeInitializer {

    /**
     * 注册 RN Bridge 所需的原生服务：
     * - PageNavigator (NoOpNativeCallbacks): 页面导航
     * - NativeHostService (MockDataProvider): 数据提供
     */
    public static void registerNativeModules() {
        // Replaces whatever the locator held. Navigation then does nothing, and all host data is
        // fixed.
        AppServiceLocator locator = AppServiceLocator.getInstance();
        locator.setNavigator(new NoOpNativeCallbacks());
        locator.setHostService(new MockDataProvider());
    }
}
