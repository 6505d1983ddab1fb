/*
 * Stand-in for Luban 1.x (top.zibin.luban), which no reachable registry serves: only the members
 * this app calls.
 */
package top.zibin.luban;

import java.io.File;

/** Told on the main thread, for each image, when its compression starts, succeeds or fails. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
