package com.jalraren;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

public class MainActivity extends ReactActivity {

    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        // Must match the name the JavaScript side registers, or no component is rendered.
        return "JalraRen";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // Swaps in a delegate whose root view lets the gesture handler library receive touches.
        return new GestureReactDelegate(this, this, getMainComponentName());
    }
}
