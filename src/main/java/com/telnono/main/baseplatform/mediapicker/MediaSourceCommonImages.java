/*
 * Serves media items that are never loaded by this class: loadItems does nothing, so items must
 * already hold entries before getCount, getItem, getView or clear are used. Each row shows the
 * item's preview image, or its source image when there is no preview, through MediaQueryHelper.
 * Parceling writes only the item list.
 */
package com.telnono.main.baseplatform.mediapicker;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnono.main.baseplatform.R;

import java.util.List;

public class MediaSourceCommonImages implements MediaSource {
    public static final Creator<MediaSourceCommonImages> CREATOR = new CommonImagesCreator();

    private MediaSourceListener listener;

    public MediaSourceCommonImages(List<MediaItem> items) {
        this.items = items;
    }
   
    public void loadItems(Context context) {
    }

    public void setListener(MediaSourceListener mediaSourceListener) {
        this.listener = mediaSourceListener;
    }

    public int describeContents() {
        return 0;
    }

    protected List<MediaItem> items;

    /**
     * An index at or past the end gives null instead of throwing; a negative index still reaches
     * List.get.
     */
    public MediaItem getItem(int index) {
        return index < this.items.size() ? this.items.get(index) : null;
    }

    public void clear() {
        this.items.clear();
    }

    public int getCount() {
        return this.items.size();
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.items);
    }

    public boolean isItemEnabled(MediaItem mediaItem, boolean selected) {
        // An item is enabled exactly when it is not already selected: true gives false and false
        // gives true.
        return selected ^ true;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup, LayoutInflater inflater) {
        ImageView backgroundView;
        Uri localUri;

        // A recycled row is reused as is; only a fresh row is inflated, and it is not attached to
        // the parent.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.media_item_image, viewGroup, false);
        }
        MediaItem item = this.items.get(position);
        if(convertView != null && item != null) {
            backgroundView = (ImageView)convertView.findViewById(R.id.image_view_background);
            // A preview URI counts only if it is non-null and its string is non-empty; otherwise
            // the full source URI is loaded into the background image.
            if(item.getPreviewUri() != null && item.getPreviewUri().toString().length() > 0) {
                localUri = item.getPreviewUri();
            }
            else {
                localUri = item.getSourceUri();
            }

            MediaQueryHelper.displayImage(localUri, backgroundView);
        }
        return convertView;
    }
}
