package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.util.DisplayMetrics;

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
        return (int) (dp * (mDensityDpi / 160) + 0.5f);
    }
}
