package com.telnono.main.baseplatform.util;

/**
 * 偏好读写，存于 PreferenceHelper
 */
public class PrefUtil {
    private static PrefUtil instance;

    public static synchronized PrefUtil getInstance() {
        if (instance == null) {
            instance = new PrefUtil();
        }
        return instance;
    }

    public void put(String key, int value) {
        PreferenceHelper.getInstance().putInt(key, value);
    }

    public void putBoolean(String key, boolean value) {
        PreferenceHelper.getInstance().putBoolean(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return PreferenceHelper.getInstance().getBoolean(key, defValue);
    }
}
