package com.kakao.topsales.Base;

import android.content.Context;

/**
 * A screen's own text cache (the inherited {@code cache} of TopsalesBaseActivity): save keeps the
 * text in the app's preferences under the screen's class name, replacing what was saved before.
 */
public class ScreenCache {

	ScreenCache(TopsalesBaseActivity activity) {
		this.activity = activity;
	}

	final TopsalesBaseActivity activity;

	public void save(String value) {
		activity.getSharedPreferences("screen_cache", Context.MODE_PRIVATE).edit()
				.putString(activity.getClass().getName(), value).apply();
	}
}
