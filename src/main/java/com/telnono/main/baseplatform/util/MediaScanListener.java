/*
 * After the media scanner finishes a file, broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the Uri
 * the scanner reports, through the context it was built with; CacheUtil.saveFile passes it on
 * KitKat and later.
 */
package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final Context context;

    MediaScanListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);
    }
}
