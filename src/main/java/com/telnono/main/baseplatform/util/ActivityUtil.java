/*
 * Treats an Activity as unusable for UI work when it is null, finishing or destroyed, checking
 * null first.
 */
package com.telnono.main.baseplatform.util;

import android.app.Activity;

public class ActivityUtil {

    /**
     * 页面为空、正在关闭或已销毁时返回 true
     */
    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
