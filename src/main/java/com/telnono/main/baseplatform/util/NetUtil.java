package com.telnono.main.baseplatform.util;

import android.content.Context;

public class NetUtil {

    public static boolean checkNetIsAccess(Context context) {
        return NetworkUtil.isConnected(context);
    }
}
