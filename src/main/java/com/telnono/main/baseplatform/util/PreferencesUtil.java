/*
 * Lazily created singleton with no state of its own; each putInt call writes through to the
 * PreferenceHelper instance.
 */
package com.telnono.main.baseplatform.util;

/**
 * 偏好写入，存于 PreferenceHelper
 */
public class PreferencesUtil {
    private static PreferencesUtil instance;

    public static synchronized PreferencesUtil getInstance() {
        if (instance == null) {
            instance = new PreferencesUtil();
        }
        return instance;
    }

    public void putInt(String key, int value) {
        PreferenceHelper.getInstance().putInt(key, value);
    }
}
