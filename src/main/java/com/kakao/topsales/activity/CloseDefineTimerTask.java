/*
 * One countdown step for ActivityCloseDefine, posted again through the activity's handler every
 * 1000 ms until the guard stops it and finishes the screen.
 */
package com.kakao.topsales.activity;

class CloseDefineTimerTask implements Runnable {
    final ActivityCloseDefine activity;

    CloseDefineTimerTask(ActivityCloseDefine activityCloseDefine) {
        this.activity = activityCloseDefine;
    }

    @Override
    public void run() {
        // The ticking stops and the screen finishes when closed is false or elapsedSeconds leaves
        // 0..totalSeconds-1.
        if (!this.activity.closed || this.activity.elapsedSeconds < 0 || this.activity.elapsedSeconds >= this.activity.totalSeconds) {
            this.activity.handler.removeCallbacks(this.activity.tickTask);
            this.activity.finish();
            return;
        }
        // The next tick is queued before the counter moves. With totalSeconds 10 and
        // elapsedSeconds 9, this step shows 0 remaining and sets progress to 10, and the next step
        // finishes the screen.
        this.activity.handler.postDelayed(this.activity.tickTask, 1000);
        ActivityCloseDefine activityCloseDefine = this.activity;
        activityCloseDefine.elapsedSeconds = activityCloseDefine.elapsedSeconds + 1;
        this.activity.updateCountdown(this.activity.totalSeconds - this.activity.elapsedSeconds);
        this.activity.progressBar.setProgress(this.activity.elapsedSeconds);
    }
}
