package com.xg.appupdate.api;

import com.telnono.main.baseplatform.Application.BaseApplication;
import com.xg.appupdate.enums.UpdateEnv;
import com.xg.appupdate.net.AppUtils;

/**
 * The environment is checked on every call, so changing AppUtils.env affects the next request.
 * The release host is a setting: "Update_SERVER_HOST" of the app config (assets/localConfig).
 */
public class ApiUrls {
    public static String getLatestVersionUrl() {
        return AppUtils.env == UpdateEnv.RELEASE ? BaseApplication.getConfig().get("Update_SERVER_HOST") + "/api/version/getlatest" : "http://update.test.example/api/version/getlatest";
    }
}
