package com.kakao.topsales;

import android.content.res.Resources;

/**
 * App-wide state of the running app: the screen width and whether a building switch is being
 * planned (set while the home screen changes building).
 */
public class CurrentApplication {
    private static CurrentApplication instance;

    private boolean isPlaning;

    private CurrentApplication() {
    }

    public static synchronized CurrentApplication getInstance() {
        if (instance == null) {
            instance = new CurrentApplication();
        }
        return instance;
    }

    /**
     * Width of the display in pixels.
     */
    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public void setIsPlaning(boolean isPlaning) {
        this.isPlaning = isPlaning;
    }
}
