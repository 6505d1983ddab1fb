package com.telnono.main.baseplatform.Application;

import android.content.Context;

/**
 * The build type the app runs as ("release" or "debug"); HttpRequestSender picks the consumer key
 * by it.
 */
public class AppEnvironment {
    public static String buildType = "release";

    public void init(Context context, String buildType) {
        AppEnvironment.buildType = buildType;
    }
}
