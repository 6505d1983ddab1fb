/*
 * Turns a file into a URI the package installer can open: a FileProvider content URI from API 24,
 * and a plain file URI before that.
 */
package com.xg.appupdate.net;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class UriUtils {
    /**
     * 通过file获取Uri
     */
    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority must match a FileProvider declared in the manifest as
            // <package>.update.file.provider, otherwise getUriForFile throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(context,context.getPackageName() + ".update.file.provider", file);
        } else {
            return Uri.fromFile(file);
        }
    }
}
