/*
 * Stand-in for the Easemob IM SDK 2.x (com.easemob), which no registry serves: only the members this
 * app calls.
 */
package com.easemob;

/** Outcome of an asynchronous IM operation. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
