package com.xg.appupdate.download;

class UpdateRunnable implements Runnable {
    final UpdateController.FileAllocateThread task;

    UpdateRunnable(UpdateController.FileAllocateThread task) {
        this.task = task;
    }

    /**
     * Runs startUpdate on whichever thread this is posted to.
     */
    public void run() {
        this.task.outer.startUpdate();
    }
}
