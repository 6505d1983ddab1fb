package com.telnono.main.baseplatform.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.telnono.main.baseplatform.activity.BaseNewActivity;
import com.telnono.main.baseplatform.util.BitmapScaleUtils;
import com.telnono.main.baseplatform.util.FileNameUtil;
import com.telnono.main.baseplatform.util.storage.StorageType;
import com.telnono.main.baseplatform.util.storage.StorageUtil;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photos for attachments: takePhoto starts the camera (request code 2) writing to lastPhotoPath;
 * resolvePath makes the small JPEG copy of a picked photo that is shown and uploaded.
 */
public class PhotoHelper {
    /** The file the last takePhoto asked the camera to write. */
    public static String lastPhotoPath;

    /** Longest side of a decoded thumbnail. */
    private static final int THUMB_SIZE = 1024;

    public static void takePhoto(Activity activity) {
        String path = writePath(activity, FileNameUtil.createName() + ".jpg");
        lastPhotoPath = path;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AndPermission.getFileUri(activity, new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 2);
    }

    /** The picture at path, scaled down so that its longer side is at most 1024 px. */
    public static Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Copies the photo at path, scaled to the screen and compressed to at most 100 KB, into the
     * image folder under tempName. Returns the copy's path, or "" when the photo can't be read or
     * the copy can't be written.
     */
    public static String resolvePath(BaseNewActivity activity, String path, String tempName) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return "";
        }
        Bitmap bitmap = BitmapScaleUtils.decodeSampledBitmap(activity, path);
        if (bitmap == null) {
            return "";
        }
        String target = writePath(activity, tempName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            out.write(BitmapScaleUtils.compressToJpegBytes(bitmap));
            return target;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** A file in the app's image folder, or in its cache folder when external storage is missing. */
    private static String writePath(Activity activity, String name) {
        String path = StorageUtil.getWritePath(name, StorageType.TYPE_IMAGE);
        if (TextUtils.isEmpty(path)) {
            path = new File(activity.getCacheDir(), name).getPath();
        }
        return path;
    }

    public static class Camera {
        public static void takePhoto(Activity activity) {
            PhotoHelper.takePhoto(activity);
        }
    }
}
