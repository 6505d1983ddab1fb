package com.telnono.main.baseplatform.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity 跳转，转交 ActivityNavigator 执行（带切换动画）
 */
public class ActivityManager {
    private static ActivityManager manager;

    public static synchronized ActivityManager getManager() {
        if (manager == null) {
            manager = new ActivityManager();
        }
        return manager;
    }

    public void goTo(Activity sourceActivity, Class<? extends Activity> targetActivityClass) {
        ActivityNavigator.getInstance().startActivityWithAnim(sourceActivity, targetActivityClass);
    }

    public void goTo(Activity sourceActivity, Intent intent) {
        ActivityNavigator.getInstance().startIntentWithAnim(sourceActivity, intent);
    }

    public void goFoResult(Activity sourceActivity, Intent intent, int requestCode) {
        ActivityNavigator.getInstance().startActivityForResultWithAnim(sourceActivity, intent, requestCode);
    }
}
