package com.telnono.main.baseplatform.util;

import android.content.Context;

public class VersionChose {

    public static String getVersion(Context context) {
        return AppInfoUtils.getVersionName(context);
    }
}
