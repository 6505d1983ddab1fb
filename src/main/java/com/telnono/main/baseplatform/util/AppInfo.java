/*
 * Reads the running app's label, versionName and versionCode through the package manager of the
 * XApplication context. getPackageInfo looks up the app's own package with no flags and returns
 * null if that lookup throws NameNotFoundException. The public version getters turn that null into
 * "" for the name and 0 for the code, so callers get these defaults instead of an exception.
 */
package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lidroid.xutils.XApplication;

/**
 * 当前应用的名称与版本
 */
public class AppInfo {

    private static PackageInfo getPackageInfo() {
        Context context = XApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAppName() {
        Context context = XApplication.getContext();
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getAppVersion() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    public static String getVersion() {
        return getAppVersion();
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }
}
