package com.alvevan.webview.tools;

import android.content.Context;

/**
 * Conversions between dp and pixels, rounded to the nearest pixel or dp.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
