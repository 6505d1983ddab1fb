/*
 * Holds static database state; reset sets both fields back to null.
 */
package com.telnono.main.baseplatform.db;

import com.lidroid.xutils.DbUtils;

public class DbHolder {
	private static DbUtils dbUtils;
	private static DbHolder instance;

	public static void reset() {
		dbUtils = null;
		instance = null;
	}
}
