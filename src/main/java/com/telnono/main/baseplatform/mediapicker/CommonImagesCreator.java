package com.telnono.main.baseplatform.mediapicker;

/**
 * The parcel creator of MediaSourceCommonImages; both sources write just their item list.
 */
class CommonImagesCreator extends DeviceImagesCreator {
}
