/*
 * Splash screen. On create it starts a performance monitoring agent, configures the app for the
 * stored build type, loads asset config and installs a crash logger. After two seconds it posts
 * either the guide runnable (first launch or qualifying new version) or the normal launch
 * runnable. The other lifecycle hooks are empty.
 */
package com.kakao.topsales.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.kakao.topsales.R;
import com.kakao.topsales.ui.AppConfig;
import com.lidroid.xutils.XApplication;
import com.oneapm.agent.android.OneApmAgent;
import com.telnono.main.baseplatform.Application.AppEnvironment;
import com.telnono.main.baseplatform.Application.BaseApplication;
import com.telnono.main.baseplatform.activity.BaseNewActivity;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.AppInfo;
import com.telnono.main.baseplatform.util.CrashHandler;
import com.telnono.main.baseplatform.util.FileUtil;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.util.StoragePath;

/**
 * 
 * description: 启动欢迎界面
 */
public class ActivityWelcome extends BaseNewActivity {

    private ImageView logoImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        OneApmAgent.init(XApplication.getContext())
                .setToken("YOUR_ONEAPM_TOKEN")
                .start();
        // The build type defaults to "release" and is stored in AppEnvironment before
        // AppConfig.configure is given it.
        AppEnvironment.buildType = PreferenceHelper.getInstance().getString("BuildType", "release");
        AppConfig.getInstance().configure(XApplication.getContext(), AppEnvironment.buildType);
        AppConfig.getInstance().readAssetFile(BaseApplication.getInstance());
        initCrashLogger();
        logoImage = (ImageView) findViewById(R.id.img_logo2);
        // The "isfirst_guide" flag is true when it has never been stored.
        boolean isFirst = PreferenceHelper.getInstance().getBoolean("isfirst_guide", true);
        if (isFirst || isNewVersion()) {
            // The current version code is saved before posting, so isNewVersion returns false on
            // the next launch of this version.
            PreferenceHelper.getInstance().putInt(PreferenceHelper.PreferenceKeys.versionKey, AppInfo.getVersionCode());
            // 2000 ms delay; the boolean tells the guide runnable whether this is the first
            // launch.
            handler.postDelayed(new WelcomeGuideRunnable(this, isFirst), 2000);
        } else {
            handler.postDelayed(new WelcomeLaunchRunnable(this), 2000);
        }
    }

    public void initCrashLogger() {
        String dir = StoragePath.rootPath + "topsales_log/";
        FileUtil.makeDirs(dir);
        // Replaces the default uncaught exception handler for every thread in the process, writing
        // into the topsales_log directory.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(dir, null));
    }

    public boolean isNewVersion() {
        int icurrVersion = PreferenceHelper.getInstance()
                .getInt(PreferenceHelper.PreferenceKeys.versionKey, 0);
        int newVersion = AppInfo.getVersionCode();
        // True only when the version rose and equals ActivityGuide.requestCode. For example,
        // stored 5, current 6 and requestCode 6 gives true; with requestCode 7 it gives false.
        // Stored defaults to 0.
        return newVersion > icurrVersion && newVersion == ActivityGuide.requestCode;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadLayout() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void afterInit() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public void onClick(View v) {

    }

}
