/*
 * Delegate that asks the owning TopReactActivity for launch options, so the props a subclass
 * returns from getLaunchOptions reach the mounted component.
 */
package com.kakao.topsales.rn;

import android.app.Activity;
import android.os.Bundle;

import javax.annotation.Nullable;

class TopReactActivityDelegate extends BaseReactActivityDelegate {
    final TopReactActivity reactActivity;

    /**
     * The third argument is the component name, which the base delegate mounts in onCreate.
     */
    TopReactActivityDelegate(TopReactActivity activity, Activity rnActivity, String reactNativeHost) {
        super(rnActivity, reactNativeHost);
        this.reactActivity = activity;
    }

    @Override
    @Nullable
    protected Bundle getLaunchOptions() {
        return this.reactActivity.getLaunchOptions();
    }
}
