/*
 * Converts density-independent pixels to pixels and reports the screen width. The Context
 * overloads compute from the application context's densityDpi; the other overloads and
 * getScreenWidth go through ScreenUtils, and getScreenWidth first initializes its metrics from
 * XApplication's context while the stored width is still 0.
 */
package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.lidroid.xutils.XApplication;

public class DensityUtil {
    public static float getDensityDpi(Context baseActivity) {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        float mDensityDpi = baseActivity.getApplicationContext().getResources()
                .getDisplayMetrics().densityDpi;
        return mDensityDpi;
    }

    /**
     * 适配布局，dp 转 px
     */
    public static int dpToPx(float dp, Context baseActivity) {
        float mDensityDpi = getDensityDpi(baseActivity);
        // 160 dpi is the baseline density, and adding 0.5 before the int cast rounds non-negative
        // results: 3 dp at 240 dpi gives 4.5 + 0.5 = 5.
        return (int) (dp * (mDensityDpi / 160) + 0.5f);
    }

    public static int dpToPx(Context baseActivity, int dp) {
        return dpToPx(dp, baseActivity);
    }

    public static int dip2px(float dp, Context baseActivity) {
        return dpToPx(dp, baseActivity);
    }

    public static int dpToPx(float dp) {
        return ScreenUtils.dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return ScreenUtils.dpToPx(dp);
    }

    public static int dp2px(int dp) {
        return ScreenUtils.dpToPx(dp);
    }

    public static int getScreenWidth() {
        if (ScreenUtils.screenWidth == 0) {
            ScreenUtils.initScreenMetrics(XApplication.getContext());
        }
        return ScreenUtils.screenWidth;
    }
}
