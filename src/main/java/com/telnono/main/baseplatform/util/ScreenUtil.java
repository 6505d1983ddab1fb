/*
 * Copies density, scaledDensity and screen width from ScreenUtils when GetInfo is called; until
 * then all three are zero.
 */
package com.telnono.main.baseplatform.util;

import android.content.Context;

/**
 * 屏幕参数，GetInfo 读取后可用
 */
public class ScreenUtil {
    public static float density;
    public static float scaledDensity;
    public static int displayWidth;

    public static void GetInfo(Context context) {
        ScreenUtils.initScreenMetrics(context);
        density = ScreenUtils.density;
        scaledDensity = ScreenUtils.scaledDensity;
        displayWidth = ScreenUtils.screenWidth;
    }

    public static float getDisplayDensity() {
        return density;
    }

    public static int getDisplayWidth() {
        return displayWidth;
    }

    public static float dip2px(float dp) {
        return dp * density + 0.5f;
    }

    public static int sp2px(float sp) {
        // Adding 0.5 before the cast rounds the result: 13 sp at scaledDensity 1.5 is 19.5, plus
        // 0.5 gives 20 px.
        return (int) (sp * scaledDensity + 0.5f);
    }
}
