/*
 * Writes a Bitmap to a file as PNG, creating missing parent directories first and optionally
 * recycling the bitmap.
 */
package com.telnono.main.baseplatform.util.file;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AttachmentStore {

    /**
     * 以 PNG 保存图片到 path；recycle 为 true 时保存后回收 bitmap
     */
    public static void saveBitmap(Bitmap bitmap, String path, boolean recycle) {
        // This early return skips recycling, so a bitmap passed with an empty path stays usable
        // even when recycle is true.
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Recycling sits in finally, so it also happens when the write failed; callers must
            // not draw the bitmap afterwards.
            if (recycle) {
                bitmap.recycle();
            }
        }
    }
}
