/*
 * Runnable that, when run, sets the NodeActivity's exitScheduled flag back to false.
 */
package com.kakao.topsales.Base;

class ResetLoadingFlagRunnable implements Runnable {
	
	final NodeActivity activity;

	ResetLoadingFlagRunnable(NodeActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void run() {
		activity.exitScheduled = false;
	}
}
