/*
 * Hosts a React Native root view for an Android activity. It relays the activity's lifecycle, key,
 * intent, back and activity-result events to the React instance manager of the application's
 * ReactNativeHost. onCreate mounts the named component, either inside a container given earlier
 * through setRootContainer or as the activity's whole content, so setRootContainer must come
 * first. Most relays act only when the host already has an instance. Permission results are held
 * as a pending callback and handed to the listener on the next resume.
 */
package com.kakao.topsales.rn;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.devsupport.DoubleTapReloadRecognizer;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionListener;

import javax.annotation.Nullable;

public class BaseReactActivityDelegate {
    @Nullable
    private final Activity activity;
    /**
     * Detects a double tap of the R key in developer mode. It is created in onCreate, so
     * handleKeyUp before that fails its assertion.
     */
    @Nullable
    private DoubleTapReloadRecognizer devSupport;
    @Nullable
    private final String moduleName;
    /**
     * Set by requestPermissions2. PermissionResultCallback clears it once the listener reports it
     * is done, which is why it is package-visible.
     */
    @Nullable
    PermissionListener permissionListener;
    @Nullable
    private ReactRootView reactRootView;
    /**
     * Optional parent for the root view; when it is null, loadApp makes the root view the
     * activity's whole content.
     */
    private ViewGroup rootContainer;
    /**
     * Permission result waiting for the next resume; a later result arriving before then replaces
     * it.
     */
    @Nullable
    private Callback pendingCallback;

    /**
     * Casts getContext, so it fails the same assertion when no activity was given.
     */
    protected Activity getActivity() {
        return (Activity) getContext();
    }

    /**
     * The application object must implement ReactApplication, or this cast throws.
     */
    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getActivity().getApplication()).getReactNativeHost();
    }

    public void setRootContainer(ViewGroup rootContainer) {
        this.rootContainer = rootContainer;
    }

    // Must be overridden by subclasses.
    @Nullable
    protected Bundle getLaunchOptions() {
        // Throwing null raises a NullPointerException, so loadApp fails in any subclass that keeps
        // this version.
        throw null;
    }

    public BaseReactActivityDelegate(Activity activity, @Nullable String mainComponentName) {
        this.activity = activity;
        this.moduleName = mainComponentName;
    }

    /**
     * With no component name nothing is mounted, but the double-tap recognizer is still created.
     */
    protected void onCreate(Bundle savedInstanceState) {
        if (this.moduleName != null) {
            loadApp(this.moduleName);
        }
        this.devSupport = new DoubleTapReloadRecognizer();
    }

    protected void resume() {
        if (getReactNativeHost().hasInstance()) {
            // The activity is passed as the back-button handler, so it must implement
            // DefaultHardwareBackBtnHandler or this cast throws.
            getReactNativeHost().getReactInstanceManager().onHostResume(getActivity(), (DefaultHardwareBackBtnHandler) getActivity());
        }
        // Runs after onHostResume. Clearing the field afterwards means each stored result is
        // delivered only once.
        if (this.pendingCallback != null) {
            this.pendingCallback.invoke();
            this.pendingCallback = null;
        }
    }

    protected void pause() {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostPause(getActivity());
        }
    }

    protected void destroy() {
        // The component is unmounted before the manager is told the host is gone. Nulling the
        // field lets loadApp run again.
        if (this.reactRootView != null) {
            this.reactRootView.unmountReactApplication();
            this.reactRootView = null;
        }
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostDestroy(getActivity());
        }
    }

    protected Context getContext() {
        Activity context = this.activity;
        Assertions.assertNotNull(context);
        return context;
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(getContext());
    }

    // Key code 90 is the media fast-forward key.
    public boolean handleLongPressKey(int keyCode, KeyEvent event) {
        // Acts only in developer-support mode. handleKeyDown starts tracking this same key, which
        // lets the long press be reported here.
        if (getReactNativeHost().hasInstance() && getReactNativeHost().getUseDeveloperSupport() && keyCode == 90) {
            getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
            return true;
        }
        return false;
    }

    // Key code 82 is the menu key.
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        // Outside developer-support mode, or with no instance, every key falls through to the
        // activity.
        if (getReactNativeHost().hasInstance() && getReactNativeHost().getUseDeveloperSupport()) {
            if (keyCode == 82) {
                getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
                return true;
            }
            // Relies on onCreate having run.
            Assertions.assertNotNull(this.devSupport);
            if (this.devSupport.didDoubleTapR(keyCode, getActivity().getCurrentFocus())) {
                getReactNativeHost().getReactInstanceManager().getDevSupportManager().handleReloadJS();
                return true;
            }
        }
        return false;
    }

    protected void loadApp(String appKey) {
        // Only one component can run per delegate; destroy must run before loading again.
        if (this.reactRootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        this.reactRootView = createRootView();
        // Launch options come from the overridable getLaunchOptions, read at this moment.
        this.reactRootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), appKey, getLaunchOptions());
        if (this.rootContainer != null) {
            // -1 is MATCH_PARENT for both width and height, so the root view fills the container.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            this.reactRootView.setLayoutParams(layoutParams);
            this.rootContainer.addView(this.reactRootView);
            // Returning here skips setContentView, so the inflated container stays the activity's
            // content.
            return;
        }
        getActivity().setContentView(this.reactRootView);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (getReactNativeHost().hasInstance() && getReactNativeHost().getUseDeveloperSupport() && keyCode == 90) {
            // Claiming the key on down and calling startTracking is what makes Android deliver
            // onKeyLongPress for it.
            event.startTracking();
            return true;
        }
        return false;
    }

    public boolean handleNewIntent(Intent intent) {
        // Returns true only when the intent was forwarded, so the activity can fall back to its
        // own handling otherwise.
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onNewIntent(intent);
            return true;
        }
        return false;
    }

    public boolean handleBackPressed() {
        // Returns true whenever an instance exists, so the activity skips its default back action
        // at this point.
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onBackPressed();
            return true;
        }
        return false;
    }

    @TargetApi(23)
    public void requestPermissions2(String[] permissions, int requestCode, PermissionListener listener) {
        // The listener is stored before Android is asked, so a second request before the first
        // result replaces it. Activity.requestPermissions exists only from API 23.
        this.permissionListener = listener;
        getActivity().requestPermissions(permissions, requestCode);
    }

    // The result is delivered to the listener on the next resume.
    public void setPermissionCallback(int requestCode, String[] permissions, int[] grantResults) {
        // Only the latest result is kept. The callback reads permissionListener when it runs, not
        // now.
        this.pendingCallback = new PermissionResultCallback(this, requestCode, permissions, grantResults);
    }
}
