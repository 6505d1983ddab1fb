package com.telnono.main.baseplatform.mediapicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back a device image source from the item list it wrote.
 */
class DeviceImagesCreator implements Parcelable.Creator<MediaSourceDeviceImages> {

    @Override
    public MediaSourceDeviceImages createFromParcel(Parcel parcel) {
        MediaSourceDeviceImages source = new MediaSourceDeviceImages();
        parcel.readTypedList(source.items, MediaItem.CREATOR);
        return source;
    }

    @Override
    public MediaSourceDeviceImages[] newArray(int size) {
        return new MediaSourceDeviceImages[size];
    }
}
