/*
 * Rebuilds a MediaItem from a list of "key=value" strings. Entries whose key matches set the
 * item's rotation, tag, title, preview URL or source URL, and entries with any other key are
 * ignored.
 */
package com.telnono.main.baseplatform.mediapicker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads back a MediaItem from the key=value string list its writeToParcel wrote.
 */
class MediaItemCreator implements Parcelable.Creator<MediaItem> {

    @Override
    public MediaItem createFromParcel(Parcel parcel) {
        List<String> strings = new ArrayList<String>();
        parcel.readStringList(strings);
        MediaItem item = new MediaItem();
        for (String entry : strings) {
            // The split is at the first '=', so a value may itself contain '=': "source=a=b" gives
            // the key "source" and the value "a=b".
            int eq = entry.indexOf('=');
            String key = entry.substring(0, eq);
            String value = entry.substring(eq + 1);
            if ("rotation".equals(key)) {
                // A rotation value that is not a whole number makes parseInt throw
                // NumberFormatException.
                item.setRotation(Integer.parseInt(value));
            } else if ("tag".equals(key)) {
                item.setTag(value);
            } else if ("title".equals(key)) {
                item.setTitle(value);
            } else if ("preview".equals(key)) {
                item.setPreviewUrl(value);
            } else if ("source".equals(key)) {
                item.setSourceUrl(value);
            }
        }
        return item;
    }

    @Override
    public MediaItem[] newArray(int size) {
        return new MediaItem[size];
    }
}
