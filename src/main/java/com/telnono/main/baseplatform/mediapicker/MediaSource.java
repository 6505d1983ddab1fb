/*
 * Contract for a parcelable provider of media items that a picker adapter reads by position,
 * renders into recycled views and reloads, reporting back through the nested listener.
 */
package com.telnono.main.baseplatform.mediapicker;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface MediaSource extends Parcelable {

    void setListener(MediaSourceListener mediaSourceListener);

    View getView(int i, View view, ViewGroup viewGroup, LayoutInflater layoutInflater);

    void clear();

    MediaItem getItem(int i);

    void loadItems(Context context);

    int getCount();

    boolean isItemEnabled(MediaItem mediaItem, boolean z);

    public interface MediaSourceListener {
        /**
         * onItemsLoaded delivers a batch together with the source that produced it, and
         * onLoadFinished reports completion with a success flag.
         */
        void onItemsLoaded(MediaSource mediaSource, List<MediaItem> list);

        void onLoadFinished(boolean z);
    }
}
