/*
 * Reports download progress counts, final success with its file, and start or pause state.
 */
package com.xg.appupdate.callback;

import java.io.File;

public interface ProgressListener {
    void onProgress(int count, int progress);

    void onFinished(boolean success,File file);

    void onState(boolean isStarted,boolean isPaused);
}
