/*
 * Uncaught exception handler that first lets the CrashHandler log the exception, then passes it on
 * to the previously installed default handler.
 */
package com.telnono.main.baseplatform.crash;

class ExceptionForwarder implements Thread.UncaughtExceptionHandler {
	final CrashHandler owner;

	ExceptionForwarder(CrashHandler crashHandler) {
		this.owner = crashHandler;
	}

	public void uncaughtException(Thread thread, Throwable ex) {
		this.owner.handleException(ex);
		this.owner.defaultHandler.uncaughtException(thread, ex);
	}
}
