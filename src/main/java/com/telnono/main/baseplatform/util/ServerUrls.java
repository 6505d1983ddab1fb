/*
 * Builds OAuth login URLs by appending a fixed path to the SERVER_OAUTH entry of BaseApplication's
 * config. The entry is read on every call, so a changed config takes effect at once;
 * getAdminLoginUrl returns the unsafe login URL.
 */
package com.telnono.main.baseplatform.util;

import com.telnono.main.baseplatform.Application.BaseApplication;

public class ServerUrls {

    private static final class ServerUrlHolder {
        public static final ServerUrls instance = new ServerUrls();
    }

    public static synchronized ServerUrls getInstance() {
        return ServerUrlHolder.instance;
    }


    /**
     * 当前oauth下的 登录 地址
     */
    public  String getLoginUrl() {
        return (String) BaseApplication.getConfig().get("SERVER_OAUTH") + "/Authorization/Login";
    }
    /**
     * 当前oauth下的 非安全登录 地址
     */
    public  String getUnsafeLoginUrl() {
        return (String) BaseApplication.getConfig().get("SERVER_OAUTH") + "/Authorization/UnsafeLogin";
    }

    public String getAdminLoginUrl() {
        return getUnsafeLoginUrl();
    }
}
