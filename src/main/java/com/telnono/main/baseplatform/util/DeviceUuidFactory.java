/*
 * Gives a stable device id, cached in a static field and stored in PreferenceHelper under
 * device_id. The method is synchronized, so concurrent first calls create only one id.
 */
package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.lidroid.xutils.XApplication;

import java.util.UUID;

/**
 * 设备唯一标识：首次取 ANDROID_ID（取不到则随机生成）的 UUID，之后从偏好中读取同一个值
 */
public class DeviceUuidFactory {
    private static final String PREFS_DEVICE_ID = "device_id";
    private static String uuid;

    public static synchronized String getDeviceId() {
        if (uuid == null) {
            PreferenceHelper prefs = PreferenceHelper.getInstance();
            String id = prefs.getString(PREFS_DEVICE_ID, null);
            if (TextUtils.isEmpty(id)) {
                Context context = XApplication.getContext();
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (!TextUtils.isEmpty(androidId)) {
                    // nameUUIDFromBytes is deterministic, so the same ANDROID_ID maps to the same
                    // UUID even after the stored preference is cleared.
                    id = UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
                } else {
                    id = UUID.randomUUID().toString();
                }
                // Storing the id keeps the random fallback the same across restarts.
                prefs.putString(PREFS_DEVICE_ID, id);
            }
            uuid = id;
        }
        return uuid;
    }
}
