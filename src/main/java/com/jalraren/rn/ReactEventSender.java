package com.jalraren.rn;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Sends an event from native code to the JS side through RCTDeviceEventEmitter.
 */
public class ReactEventSender {

    /**
     * Dropped when React Native has no running instance yet.
     */
    public static void send(String eventName, @Nullable Object params) {
        ReactApplicationContext context = ReactContextHolder.getContext();
        if (context != null && context.hasActiveCatalystInstance()) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
        }
    }
}
