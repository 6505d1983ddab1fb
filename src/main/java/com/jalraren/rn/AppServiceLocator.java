/*
 * Keeps one process-wide holder for the page navigator and the host service that the embedding app
 * installs, so the bridge modules can reach them. Both setters must run before JavaScript calls
 * into the modules; until then both getters return null.
 */
package com.jalraren.rn;

import com.jalraren.rn.utils.NativeHostService;
import com.jalraren.rn.utils.PageNavigator;

public class AppServiceLocator {
    private static AppServiceLocator instance;
    private PageNavigator navigator;
    private NativeHostService hostService;

    // 私有构造，单例模式
    private AppServiceLocator() {
    }

    // 获取实例（线程安全）
    public static synchronized AppServiceLocator getInstance() {
        // Created on first use; because the method is synchronized, concurrent first calls still
        // end up sharing one instance.
        if (instance == null) {
            instance = new AppServiceLocator();
        }
        return instance;
    }

    // 提供访问导航器的接口
    public PageNavigator getNavigator() {
        return navigator;
    }

    // 访问主机服务的接口，例如获取用户信息
    public NativeHostService getHostService() {
        return hostService;
    }

    // 设置具体实现
    public void setNavigator(PageNavigator navigator) {
        this.navigator = navigator;
    }

    public void setHostService(NativeHostService hostService) {
        this.hostService = hostService;
    }
}
