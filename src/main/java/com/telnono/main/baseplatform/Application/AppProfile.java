/*
 * Keeps app-wide state in statics: the profile instance, context, action registry and current
 * server address. onCreate must run first. It stores the context, prepares screen info and the
 * crash handler, fills the action registry, then loads the server address.
 */
package com.telnono.main.baseplatform.Application;

import android.content.Context;

import com.telnono.main.baseplatform.appconfig.HttpAddressConfig;
import com.telnono.main.baseplatform.common.action.ActionRegistry;
import com.telnono.main.baseplatform.common.action.RegisterActionsHandler;
import com.telnono.main.baseplatform.crash.CrashHandler;
import com.telnono.main.baseplatform.util.ScreenUtil;
import com.telnono.main.baseplatform.vo.HttpAddress;

public class AppProfile {
	private static AppProfile appProfile;
	private ActionRegistry actionFactory;
	static Context context;
	private static HttpAddress httpAddress;
	private static String mBuildType ;

	/**
	 * The statics are set before any other step because HttpAddressConfig reads
	 * AppProfile.getContext() to load its asset files.
	 */
	public void onCreate(Context context, AppProfile appProfile, String buildType) {
		AppProfile.appProfile = appProfile;
		AppProfile.context = context;

		ScreenUtil.GetInfo(context);
		CrashHandler.getInstance(context);

		this.actionFactory = new ActionRegistry();
		ActionRegistry.ActionHandler actionInitializer = createActionInitializer();
		actionInitializer.handle(actionFactory);

		mBuildType = buildType;
		HttpAddressConfig httpAddressConfig = new HttpAddressConfig(mBuildType);
		// Returns at once; the fetched address replaces the local one only when the request later
		// succeeds.
		httpAddressConfig.getHostName(buildType);
	}

	public static final AppProfile get() {
		return appProfile;
	}

	public static final Context getContext() {
		return context;
	}

	/**
	 * Requires onCreate to have run, since appProfile is null until then.
	 */
	public static final ActionRegistry getActionFactory() {
		return appProfile.actionFactory;
	}

	private ActionRegistry.ActionHandler createActionInitializer() {
		return new RegisterActionsHandler();
	}

	public static void setHttpAddress(HttpAddress mhttpAddress) {
		httpAddress = mhttpAddress;
	}

	public final static HttpAddress getHttpAddress() {
		return httpAddress;
	}
}
