/*
 * Builds the oauth server's switch-login URL from the SERVER_OAUTH config value, which is read
 * again on every call.
 */
package com.telnono.main.baseplatform.util;

import com.telnono.main.baseplatform.Application.BaseApplication;

/**
 * oauth 服务下的地址
 */
public class OauthApi {

    /**
     * Loaded on the first getInstance call, so the instance is created lazily and only once.
     */
    private static final class OauthApiHolder {
        static final OauthApi instance = new OauthApi();
    }

    public static OauthApi getInstance() {
        return OauthApiHolder.instance;
    }

    /**
     * 切换公司（多账号）登录地址
     */
    public String getSwitchLoginUrl() {
        return (String) BaseApplication.getConfig().get("SERVER_OAUTH") + "/Authorization/SwitchLogin";
    }
}
