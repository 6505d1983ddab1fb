package com.telnono.main.baseplatform.mediapicker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The parcel creator of MediaSourceCommonImages: reads back a common-images source from the item
 * list it wrote.
 */
class CommonImagesCreator implements Parcelable.Creator<MediaSourceCommonImages> {

    @Override
    public MediaSourceCommonImages createFromParcel(Parcel parcel) {
        List<MediaItem> items = new ArrayList<MediaItem>();
        parcel.readTypedList(items, MediaItem.CREATOR);
        return new MediaSourceCommonImages(items);
    }

    @Override
    public MediaSourceCommonImages[] newArray(int size) {
        return new MediaSourceCommonImages[size];
    }
}
