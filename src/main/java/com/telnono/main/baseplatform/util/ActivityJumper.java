package com.telnono.main.baseplatform.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity 跳转，转交 ActivityNavigator 执行（带切换动画）
 */
public class ActivityJumper {
    private static ActivityJumper instance;

    public static synchronized ActivityJumper getInstance() {
        if (instance == null) {
            instance = new ActivityJumper();
        }
        return instance;
    }

    public void jumpTo(Activity sourceActivity, Class<? extends Activity> targetActivityClass) {
        ActivityNavigator.getInstance().startActivityWithAnim(sourceActivity, targetActivityClass);
    }

    public void jumpWithIntent(Activity sourceActivity, Intent intent) {
        ActivityNavigator.getInstance().startIntentWithAnim(sourceActivity, intent);
    }

    public void startWithClass(Activity sourceActivity, Class<? extends Activity> targetActivityClass) {
        ActivityNavigator.getInstance().startActivityWithAnim(sourceActivity, targetActivityClass);
    }

    public void startWithIntent(Activity sourceActivity, Intent intent) {
        ActivityNavigator.getInstance().startIntentWithAnim(sourceActivity, intent);
    }
}
