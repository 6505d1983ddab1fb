/*
 * Single no-argument callback for signalling that an action has happened.
 */
package com.xg.appupdate.callback;

public interface ActionCallback {
    void onAction();
}
