/*
 * Stand-in for the xUtils 2.x fork, which no registry serves: only the members this app calls.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Told on the main thread how BitmapUtils.display(container, uri, callBack) ended; the callback
 * decides what to show in the container.
 */
public abstract class BitmapLoadCallBack<T extends View> {

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap);

    public abstract void onLoadFailed(T container, String uri);
}
