/*
 * Executor that runs each submitted command synchronously on the calling thread.
 */
package com.telnono.main.baseplatform.async;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {

	DirectExecutor() {
	}

	@Override
	public void execute(Runnable command) {
		command.run();
	}
}
