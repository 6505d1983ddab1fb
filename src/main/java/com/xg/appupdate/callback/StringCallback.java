/*
 * Delivers one string result; UpgradeTypeCallback passes the new version number through it.
 */
package com.xg.appupdate.callback;

public interface StringCallback {
    void onResult(String result);
}
