package com.telnono.main.baseplatform.Application;

import android.content.Context;

import com.telnono.main.baseplatform.appconfig.HttpAddressConfig;
import com.telnono.main.baseplatform.common.action.ActionFactory;
import com.telnono.main.baseplatform.common.action.UIActionInitializer;
import com.telnono.main.baseplatform.crash.CrashHandler;
import com.telnono.main.baseplatform.util.ScreenUtil;
import com.telnono.main.baseplatform.vo.HttpAddress;

public class AppProfile {
	private static AppProfile appProfile;
	private ActionFactory actionFactory;
	static Context context;
	private static HttpAddress httpAddress;
	private static String mBuildType ;

	/**
	 * Order matters: the context must be stored before HttpAddressConfig is built, because its
	 * constructor loads asset files through getContext().
	 */
	public void onCreate(Context context, AppProfile appProfile, String buildType) {
		AppProfile.appProfile = appProfile;
		AppProfile.context = context;

		ScreenUtil.GetInfo(context);
		CrashHandler.getInstance(context);

		this.actionFactory = new ActionFactory();
		ActionFactory.ActionInitializer actionInitializer = createActionInitializer();
		actionInitializer.initialize(actionFactory);

		mBuildType = buildType;
		HttpAddressConfig httpAddressConfig = new HttpAddressConfig(mBuildType);
		// This only starts an asynchronous request; until it succeeds, the address set by the
		// constructor stays in use.
		httpAddressConfig.getHostName(buildType);
	}

	public static final AppProfile get() {
		return appProfile;
	}

	public static final Context getContext() {
		return context;
	}

	/**
	 * Throws NullPointerException if called before onCreate has set the instance.
	 */
	public static final ActionFactory getActionFactory() {
		return appProfile.actionFactory;
	}

	private ActionFactory.ActionInitializer createActionInitializer() {
		return new UIActionInitializer();
	}

	public static void setHttpAddress(HttpAddress mhttpAddress) {
		httpAddress = mhttpAddress;
	}

	public final static HttpAddress getHttpAddress() {
		return httpAddress;
	}
}
