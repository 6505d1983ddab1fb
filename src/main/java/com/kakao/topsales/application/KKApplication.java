/*
 * Starts the app process and provides its React Native host. The constructor builds the host once,
 * and getReactNativeHost returns that same object. onCreate first runs the base-class setup, then
 * initSdks, then ScreenUtils.initScreenMetrics. initSdks runs in a fixed order: React bridge
 * modules, the push listener and push SDK, the "release" environment, the onSdkInitialized hook,
 * AppConfig, log switches, the update-check settings and last the image loader. Every debug and
 * environment value in this setup is hard-coded to its release setting.
 */
package com.kakao.topsales.application;

import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.kakao.topsales.broadcast.PushNotificationHandler;
import com.kakao.topsales.rn.ReactBridgeRegistrar;
import com.kakao.topsales.ui.AppConfig;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.utils.PushManager;
import com.lidroid.xutils.XApplication;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.telnono.main.baseplatform.Application.AppEnvironment;
import com.telnono.main.baseplatform.Application.BaseApplication;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.LogUtils2;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.jalraren.rn.ReactHostFactory;
import com.xg.appupdate.enums.UpdateEnv;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class KKApplication extends BaseApplication implements ReactApplication {

    /**
     * Created in the constructor, before onCreate runs, and never replaced.
     */
    private ReactNativeHost reactNativeHost;

    public KKApplication() {
        this.reactNativeHost = ReactHostFactory.createReactHost(this, false);
    }

    /**
     * The running application.
     */
    public static KKApplication getMyInstance() {
        // Casts the base-class singleton, so it only works when the running application object is
        // a KKApplication.
        return (KKApplication) BaseApplication.getInstance();
    }

    /**
     * Closes every open screen of the app.
     */
    public void exit() {
        ActivityNavigator.getInstance().finishAllActivities();
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return this.reactNativeHost;
    }

    @Override
    public String getBuildType() {
        // Hard-coded, like the "release" strings that initSdks passes to AppEnvironment and
        // AppConfig.
        return "release";
    }

    private void initSdks() {

        // Bridge modules are registered before any push or config setup runs.
        ReactBridgeRegistrar.registerModules();

        PushNotificationHandler receiver = new PushNotificationHandler();
        // The listener and debug mode are set before PushManager.init, so opened notifications
        // reach PushNotificationHandler.
        PushManager.getInstance().setPushListener(receiver);

        final boolean isDebuggable = false;
        PushManager.getInstance().setDebugMode(this, isDebuggable);
        PushManager.getInstance().init(this);
        new AppEnvironment().init(XApplication.getContext(), "release");

        // Empty here. Subclasses can override it to run code after push and environment setup but
        // before AppConfig is configured.
        this.onSdkInitialized();

        AppConfig.getInstance().configure(this, "release");
        // configure must come first, because loadConfigInto applies the configured "release"
        // settings to the shared appContext.
        AppConfig.getInstance().loadConfigInto(BaseApplication.appContext);

        LogUtils.debug = false;
        // Both logging utilities are switched off, matching the false push debug flag above.
        LogUtils2.setDebug(false);

        com.xg.appupdate.net.AppUtils.setLogEnabled(false);
        com.xg.appupdate.net.AppUtils.setEnv(UpdateEnv.RELEASE);


        initImageLoader(this);
    }

    public void onSdkInitialized() {

    }

    @Override
    public void logout(Context paramContext) {
        AppUtils.logout(paramContext);
    }

    public void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // Thread.NORM_PRIORITY is 5, so loader threads run at priority 3, below the UI thread.
        builder.threadPriority(Thread.NORM_PRIORITY - 2);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache, with file names made as MD5 hashes of
        // image URIs.
        builder.diskCacheSize(50 * 1024 * 1024);
        // LIFO makes the most recently requested images load first, which suits fast-scrolling
        // lists.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        builder.writeDebugLogs();
        ImageLoaderConfiguration config = builder.build();
        // The library's singleton takes this one configuration for the whole process.
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // SDK setup runs after base-class onCreate and before screen metrics are recorded.
        this.initSdks();
        ScreenUtils.initScreenMetrics(this);
    }

}
