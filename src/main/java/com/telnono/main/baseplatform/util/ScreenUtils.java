/*
 * Caches screen metrics in static fields, filled by initScreenMetrics from the application
 * context's display metrics and system dimension resources. getScreenHeight and getDensity run it
 * on demand while their field is still 0, using XApplication's context; the other fields are set
 * only once it has run.
 */
package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.lidroid.xutils.XApplication;

import java.lang.reflect.Field;

/**
 *  screen 密度计算
 *
 */
public class ScreenUtils {
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int shortSide = 0;
    public static int longSide = 0;

    public static float density = 0;
    public static float scaledDensity = 0;

    public static float xDpi = 0;
    public static float yDpi = 0;
    public static int densityDpi = 0;

    public static int statusBarHeight = 0;
    public static int navigationBarHeight = 0;

    public static void initScreenMetrics(Context context) {
        if (context == null)
            return;

        Context appContext = context.getApplicationContext();
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Short and long side ignore orientation: 1080 by 1920 gives 1080 and 1920 either way.
        shortSide = screenWidth > screenHeight ? screenHeight : screenWidth;
        longSide = screenWidth < screenHeight ? screenHeight : screenWidth;

        density = dm.density;
        scaledDensity = dm.scaledDensity;
        xDpi = dm.xdpi;
        yDpi = dm.ydpi;
        densityDpi = dm.densityDpi;

        statusBarHeight = getStatusBarHeight(context);
        navigationBarHeight = getNavigationBarHeight(context);
    }


    public static int getScreenHeight() {
        if (screenHeight == 0) {
            initScreenMetrics(XApplication.getContext());
        }
        return screenHeight;
    }

    public static float getDensity() {
        if (density == 0) {
            initScreenMetrics(XApplication.getContext());
        }
        return density;
    }

    /**
     * dp转像素
     * @param dp
     * @return
     */
    public static int dpToPx(float dp) {
        // Adds 0.5 before truncating so the result rounds: 10dp at density 2.75 gives 28.
        return (int)(dp * getDensity() + 0.5f);
    }

    /**
     * sp转像素
     */
    public static int spToPx(float sp) {
                // Reads scaledDensity directly without initializing, so initScreenMetrics must
                // have run first or the result is 0.
                return (int) (sp * scaledDensity + 0.5f);
            }




    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the system navigation_bar_height dimension; an id of 0 means not found and
        // gives 0.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight1 = 0;
        try {
            // Gets the status bar height id by reflection on the platform's internal R$dimen
            // class; any failure is printed and 0 is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight1 = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight1;
    }
}
