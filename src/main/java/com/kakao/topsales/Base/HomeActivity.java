/*
 * Hosts the home screen. On creation it checks for an app update, starts or stops push delivery
 * according to the current user's stored choice, binds the user id for sharing, and then calls
 * afterCreate. A new intent that carries a "dialog" extra opens the switch-building dialog. On
 * resume, subclasses are asked to refresh when the shared BaseNewActivity.needRefresh flag is set.
 */
package com.kakao.topsales.Base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.DialogHelper;
import com.kakao.topsales.ui.UpdateNotifications;
import com.telnono.main.baseplatform.activity.BaseNewActivity;
import com.telnono.main.baseplatform.user.UserManager;
import com.telnono.main.baseplatform.util.LogUtils2;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.util.ShareUtils2;

public abstract class HomeActivity extends TopsalesBaseActivity{

	abstract public void refreshOnResume(boolean refresh);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UpdateNotifications.checkForUpdate(this, true);
		LogUtils2.log("receiver", "this is from create");
		// 注册推送
		registerPush();
		afterCreate();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils2.log("receiver", "this is from new Intent");
		// Only intents that carry the "dialog" extra open the dialog, and its string value is
		// passed on as the place; any other new intent is just logged.
		if (intent.hasExtra("dialog")) {
			String place = intent.getStringExtra("dialog");
			DialogHelper.showSwitchBuildingDialog(context, place);
		}
	}


	private void registerPush() {
		// The opt-out key is the user id followed by "isNotAcceptNotification", so each account
		// keeps its own choice; with no stored value, push is not stopped.
		if(PreferenceHelper.getInstance().getBoolean(UserManager.getInstance().getUser().getKid() +
				"isNotAcceptNotification", false)){
			com.kakao.utils.PushManager.getInstance().stopPush(getApplicationContext());
		}
		else {
			// When the user has not opted out, push is resumed only if JPush reports it as
			// stopped, so a push service that is already running is left as it is.
			if (JPushInterface.isPushStopped(getApplicationContext()))  
				com.kakao.utils.PushManager.getInstance().resumePush(getApplicationContext());
		}
		// The numeric kid is turned into a string by concatenation before it is bound; the id is
		// read from SessionCache here, while the opt-out key above uses UserManager's user.
		ShareUtils2.getInstance().bindUserId(SessionCache.getInstance().getUser().getKid()+"");
		LogUtils2.log("registerID: ", "test ---- " +JPushInterface.getRegistrationID(getApplicationContext()));		
	}
	
	

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// Returns false after the base class has handled the message, so this class never marks a
		// message as consumed.
		return false;
	}

	@Override
	protected void onResume() {
		// The refresh runs before super.onResume and always gets false; when the flag is not set,
		// nothing is refreshed.
		if(BaseNewActivity.needRefresh)
		refreshOnResume(false);
		super.onResume();
	}
}
