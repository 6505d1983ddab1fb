package com.xg.photoselectlibrary;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes photo files for display.
 */
class ImageUtils {

    /**
     * Decodes the file at path, halving the resolution until it is no larger than maxWidth by
     * maxHeight (or within one halving of it). Returns null when the file can't be decoded.
     */
    static Bitmap decode(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
