/*
 * Base screen that runs a React Native component inside the app's base activity. It inflates a
 * layout, hides its header bar and gives that layout to a delegate as the React container. It then
 * forwards lifecycle, key, back, intent, activity-result and permission events to that delegate.
 * Subclasses choose the component through getMainComponentName and its props through
 * getLaunchOptions; with the default null name nothing is mounted. Permission results reach the
 * React listener on the following resume.
 */
package com.kakao.topsales.rn;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Promise;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.view.HeadBar;

import javax.annotation.Nullable;

public abstract class TopReactActivity extends TopsalesBaseActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {
    /**
     * Built by a field initializer, which runs before any subclass constructor. An overriding
     * getMainComponentName therefore runs before the subclass's own fields are set.
     */
    private final BaseReactActivityDelegate delegate = createDelegate();
    /**
     * Written only by setLoaded, from its isCamera argument.
     */
    private boolean loaded;

    protected TopReactActivity() {
    }

    @Override
    protected void setLayout() {
        ViewGroup main = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.rn_activity, null);
        this.headBar = (HeadBar) main.findViewById(R.id.title_head);
        // The layout may lack the header bar, hence the null check.
        if (this.headBar != null) {
            this.headBar.setVisibility(View.GONE);
        }
        this.delegate.setRootContainer(main);
        setContentView(main);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.delegate.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // The React side calls this when it leaves the back press to the activity. Calling super
        // directly avoids re-entering the delegate and looping.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (!this.delegate.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only subclasses that return true from isTranslucentStatusBar get these window changes,
        // and only on API 21 or later, where setStatusBarColor exists.
        if (isTranslucentStatusBar() && Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(67108864);
            getWindow().getDecorView().setSystemUiVisibility(1280);
            getWindow().addFlags(Integer.MIN_VALUE);
            getWindow().setStatusBarColor(0);
        }
        // Runs after super.onCreate so the layout and its container can be in place before the
        // component mounts.
        this.delegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.delegate.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delegate gets first say; the base activity sees the key only when the delegate
        // returns false.
        return this.delegate.handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return this.delegate.handleLongPressKey(keyCode, event) || super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.delegate.handleKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (!this.delegate.handleNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.delegate.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class is not called. The result is stored and handed to the React listener
        // during the next onResume.
        this.delegate.setPermissionCallback(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.delegate.resume();
    }

    /**
     * These hooks are empty; the screen's content comes from the React root view.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected void initTradeType() {
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initListeners() {
    }

    @Nullable
    protected Bundle getLaunchOptions() {
        return null;
    }

    @Nullable
    protected String getMainComponentName() {
        return null;
    }

    protected boolean isTranslucentStatusBar() {
        return false;
    }

    /**
     * True for screens that open a route of the shared component (named by the launch option
     * initialRouteName) rather than a component of their own.
     */
    protected boolean isRoutedPage() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    protected BaseReactActivityDelegate createDelegate() {
        // The activity is passed twice: once typed for getLaunchOptions, and once as the plain
        // host activity.
        return new TopReactActivityDelegate(this, this, getMainComponentName());
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        this.delegate.requestPermissions2(permissions, requestCode, listener);
    }

    @Override
    public void onResponse(BaseResponse data) {
    }

    /**
     * ReactInfoProvider.showImagePicker calls this with isCamera set to false.
     */
    public void setLoaded(int imgCount, boolean isCamera, Promise promise) {
        this.loaded = isCamera;
    }
}
