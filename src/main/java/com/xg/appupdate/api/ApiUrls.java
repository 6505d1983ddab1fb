package com.xg.appupdate.api;

import com.xg.appupdate.enums.UpdateEnv;
import com.xg.appupdate.net.AppUtils;

/**
 * The environment is checked on every call, so changing AppUtils.env affects the next request.
 */
public class ApiUrls {
    public static String getLatestVersionUrl() {
        return AppUtils.env == UpdateEnv.RELEASE ? "https://update.example/api/version/getlatest" : "http://update.test.example/api/version/getlatest";
    }
}
