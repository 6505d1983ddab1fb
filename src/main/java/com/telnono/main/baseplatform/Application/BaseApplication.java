package com.telnono.main.baseplatform.Application;

import android.content.Context;

import com.lidroid.xutils.XApplication;
import com.telnono.main.baseplatform.database.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's Application. appContext holds the server configuration read from the asset
 * config (SERVER_OAUTH …); getConfig returns it. The subclass decides logout and the build type.
 */
public class BaseApplication extends XApplication {
    public static Map appContext = new HashMap();
    private static BaseApplication instance;

    public BaseApplication() {
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Map getConfig() {
        return appContext;
    }

    @Override
    public String getBuildType() {
        return AppEnvironment.buildType;
    }

    /** Ends the session; the app's Application clears it and returns to the start screen. */
    public void logout(Context context) {
    }

    /** Forgets the login kept by the base library: the logged-in flag and the OAuth/user tokens. */
    public void logout() {
        PreferenceStore.getInstance().setLogTag(false);
        PreferenceStore.getInstance().setOauthAccessToken("");
        PreferenceStore.getInstance().setUserToken("");
    }

    /** The OAuth token could not be refreshed (code -1): the session is over. */
    public void onOauthLoginFailed(Context context) {
        logout(context);
    }
}
