/*
 * Stand-in for Umeng update (com.umeng.update), which no registry serves (the Umeng analytics jars
 * do not contain it): only the members this app calls.
 */
package com.umeng.update;

/** Told the outcome of an update check: 0 update found, 1 none, 2 no Wi-Fi, 3 time-out. */
public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
