/*
 * Describes one picked media entry by title, rotation, tag, and preview and source URIs. It writes
 * itself into a Parcel as a single string list of key=value entries, so CREATOR has to read back
 * that same format.
 */
package com.telnono.main.baseplatform.mediapicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MediaItem implements Parcelable,Cloneable {

    /**
     * Used by the platform to rebuild MediaItem objects from a Parcel written by writeToParcel.
     */
    public static final Parcelable.Creator<MediaItem> CREATOR = new MediaItemCreator();

    private String title;
    private int rotation;
    private String tag;
    private Uri previewUri;
    private Uri sourceUri;

    public void setPreviewUri(Uri previewUri) {
        this.previewUri = previewUri;
    }

    public void setSourceUri(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // rotation is always written; the other fields only when they are non-null and non-empty.
        // Rotation 90, tag "a", no title and a preview URI give [rotation=90, tag=a, preview=...].
        final List<String> strings = new ArrayList<String>();
        strings.add("rotation=" + rotation);
        if (tag != null && !tag.isEmpty()) {
            strings.add("tag=" + tag);
        }
        if (title != null && !title.isEmpty()) {
            strings.add("title=" + title);
        }

        if (previewUri != null && !previewUri.toString().isEmpty()) {
            strings.add("preview=" + previewUri.toString());
        }

        if (sourceUri != null && !sourceUri.toString().isEmpty()) {
            strings.add("source=" + sourceUri.toString());
        }
        parcel.writeStringList(strings);
    }

    /**
     * String form of setPreviewUri; the text is parsed into a Uri.
     */
    public void setPreviewUrl(String url){
        previewUri=Uri.parse(url);
    }

    public void setSourceUrl(String url){
        sourceUri=Uri.parse(url);
    }
    public Uri getSourceUri(){
        return  sourceUri;
    }

    @Override
    public MediaItem clone() {
        MediaItem o = null;
        try {
            o = (MediaItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Uri getPreviewUri() {
        return previewUri;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
