/*
 * Opens the shared "JalraRen" component at whatever route the caller names, and passes the
 * intent extras on unchanged as launch options. It saves that route in onCreate so that onResume
 * can ask the React side to refresh when a "WorkTodoList" page comes back into view.
 */
package com.kakao.topsales.rn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kakao.topsales.rn.TopReactActivity;
import com.jalraren.rn.ReactEventSender;

import javax.annotation.Nullable;

public class CommonSkipReactActivity extends TopReactActivity {

	/**
	 * Only onResume reads and clears this flag.
	 */
	private boolean firstResume = true;
	private String initialRoute = null;

	public static void launch(Context context, String routeName){
		Intent intent=new Intent(context,CommonSkipReactActivity.class);
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		intent.putExtra("initialRouteName",routeName);
		context.startActivity(intent);
	}

	@Nullable
	@Override
	protected Bundle getLaunchOptions() {
		// Unlike the fixed-route activities, nothing is added here, and with no extras this
		// returns null.
		return (getIntent() != null) ? getIntent().getExtras() : null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null && getIntent().hasExtra("initialRouteName")) {
			initialRoute = getIntent().getStringExtra("initialRouteName");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On returning to the todo list page, ask the RN side to refresh it
		if (!firstResume
				&& "WorkTodoList".equals(initialRoute)) {
			ReactEventSender.send("refresh_work_station_todo", null);
		}
		firstResume = false;
	}

	@Nullable
	@Override
	protected String getMainComponentName() {
		return "JalraRen";
	}

	@Override
	protected boolean isRoutedPage() {
		return true;
	}

}
