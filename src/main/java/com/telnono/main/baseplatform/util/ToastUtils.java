package com.telnono.main.baseplatform.util;

import android.content.Context;

public class ToastUtils {

    public static void show(Context context, String message) {
        ToastUtil.showToast(context, message);
    }

    public static void showMessage(Context context, String message) {
        ToastUtil.showToast(context, message);
    }
}
