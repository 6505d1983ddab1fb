package com.lidroid.xutils;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application base: it keeps the running instance, so code without a Context of its
 * own (e.g. XiaoguanSSLSocketFactory, the preference stores) can reach the application Context and
 * the build type the application declares.
 */
public abstract class XApplication extends Application {
    private static XApplication instance;

    public XApplication() {
        instance = this;
    }

    public static XApplication get() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** "release" for a release build; anything else counts as a test build. */
    public abstract String getBuildType();
}
