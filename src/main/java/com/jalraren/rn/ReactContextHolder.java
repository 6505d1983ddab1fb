package com.jalraren.rn;

import com.facebook.react.bridge.ReactApplicationContext;

public class ReactContextHolder {
    private static ReactApplicationContext context;

    /**
     * Each call replaces the stored context, so the most recent module creation wins.
     */
    public static void setContext(ReactApplicationContext context) {
        ReactContextHolder.context = context;
    }

    /**
     * The context of the latest module creation, or null before React Native has asked for modules.
     */
    static ReactApplicationContext getContext() {
        return context;
    }

}
