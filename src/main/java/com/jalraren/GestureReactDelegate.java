/*
 * Supplies the delegate that MainActivity creates, so the React root view is a
 * gesture-handler-enabled root built on the main activity instead of the default root view.
 */
package com.jalraren;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

class GestureReactDelegate extends ReactActivityDelegate {

    private final MainActivity mMainActivity;

    GestureReactDelegate(MainActivity mainActivity, ReactActivity reactActivity, String mainComponentName) {
        super(reactActivity, mainComponentName);
        mMainActivity = mainActivity;
    }

    @Override
    protected ReactRootView createRootView() {
        return new RNGestureHandlerEnabledRootView(mMainActivity);
    }
}
