package com.telnono.main.baseplatform.util;

import android.content.Context;

public class DensityUtil2 {

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dpToPx(dp, context);
    }
}
