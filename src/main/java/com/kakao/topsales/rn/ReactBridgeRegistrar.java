/*
 * Installs this app's navigator and host-info provider into the AppServiceLocator singleton, where
 * the React Native side looks them up.
 */
package com.kakao.topsales.rn;

import com.jalraren.rn.AppServiceLocator;

public class ReactBridgeRegistrar {
    public static void registerModules() {
        AppServiceLocator appServiceLocator = AppServiceLocator.getInstance();
        appServiceLocator.setNavigator(new CustomerDetailsNavigator());
        appServiceLocator.setHostService(new ReactInfoProvider());
    }
}
