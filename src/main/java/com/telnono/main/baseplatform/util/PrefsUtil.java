package com.telnono.main.baseplatform.util;

/**
 * 偏好读取，存于 PreferenceHelper
 */
public class PrefsUtil {
    private static PrefsUtil instance;

    public static synchronized PrefsUtil getInstance() {
        if (instance == null) {
            instance = new PrefsUtil();
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return PreferenceHelper.getInstance().getBoolean(key, defValue);
    }
}
