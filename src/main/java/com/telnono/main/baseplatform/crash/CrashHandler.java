/*
 * Installs a process-wide uncaught exception handler. The handler saves each crash's stack trace
 * through CrashLogger, then passes the exception to the handler that was installed before it.
 */
package com.telnono.main.baseplatform.crash;

import android.content.Context;

public class CrashHandler {
	private static CrashHandler instance;
	private Context context;

	Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler(Context ctx) {
		this.context = ctx;
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionForwarder(this));
	}

	public static CrashHandler getInstance(Context ctx) {
		if (instance == null) {
			instance = new CrashHandler(ctx);
		}
		return instance;
	}

	public final void handleException(Throwable ex) {
		CrashLogger.saveStackTrace(ex);
	}
}
