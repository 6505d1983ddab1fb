/*
 * Prepares bitmaps for display and upload. It decodes image files downsampled against the screen
 * and file size, scales a bitmap to a target height keeping its aspect ratio, and re-encodes a
 * bitmap as JPEG at falling quality until it fits about 100 KB. The methods are independent static
 * helpers; scaleToHeight just forwards to scaleBitmap.
 */
package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class BitmapScaleUtils {

    /**
     * 将 Bitmap 压缩为不超过 100K 的 JPEG byte 数组
     */
    public static byte[] compressToJpegBytes(Bitmap bitmap) {
        //申请一个缓存流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        //向缓冲的流中放入数据
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        //最大压100K
        int maxKBSize = 100;

        int options = 100;

        // Integer division sets the real limit at 101 * 1024 bytes: sizes below 103424 pass.
        // Quality halves 100, 50, 25, 12, 6, 3, 1, 0, and the loop stops at 0 even if the JPEG is
        // still larger.
        while (baos.toByteArray().length / 1024 > maxKBSize && options > 0) {
            // reset drops the previous attempt so each pass measures only the new encoding.
            baos.reset();

            options = options / 2;

            //向缓冲的流中放入数据
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        return baos.toByteArray();
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int height) {
        // 计算缩放比例
        float scaleHeight = (float) height / bitmap.getHeight();

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // The same factor on both axes keeps the aspect ratio; a 400x800 bitmap with height 200
        // gives 0.25 and a 100x200 result.
        matrix.postScale(scaleHeight, scaleHeight);

        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    /**
     * 读取本地图片
     */
    public static Bitmap decodeSampledBitmap(Context context, String path) {
        Bitmap image;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;
        int be = 1;//be=1表示不缩放

        int width = options.outWidth;
        int height = options.outHeight;

        new DisplayMetrics();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        float hh = dm.heightPixels;// 屏幕高度
        float ww = dm.widthPixels;// 屏幕宽度

        // Only the longer side is compared with the matching screen dimension, and a square image
        // keeps be at 1; width 4000 on a 1080-pixel-wide screen gives 4000 / 1080 = 3.7, truncated
        // to 3.
        if (width > height) {
            if (width > ww) {//如果宽度大的话根据宽度固定大小缩放
                be = (int) (options.outWidth / ww);
            }
        } else if (width < height) {
            if (height > hh) {//如果高度高的话根据高度固定大小缩放
                be = (int) (options.outHeight / hh);
            }
        }

        if (be <= 0) {
            be = 1;
        }

        int MAX_IMAGE_SIZE = 3000;

        // File size in KB can raise the factor: over 3000 KB forces at least 4, over 2000 KB at
        // least 2, while a larger factor from the screen check is kept.
        if (new File(path).length() / 1024 > MAX_IMAGE_SIZE
                && be < 4) {
            be = 4;
        } else if (new File(path).length() / 1024 > MAX_IMAGE_SIZE * 2 / 3
                && be < 2) {
            be = 2;
        }

        // BitmapFactory rounds inSampleSize down to a power of two, so a factor of 3 decodes at
        // half size.
        options.inSampleSize = be;//设置缩放比例

        //重新读入图片，注意这次要把options.inJustDecodeBounds 设为false
        image = BitmapFactory.decodeFile(path, options);

        return image;
    }

    public static Bitmap scaleToHeight(Bitmap bitmap, int height) {
        return scaleBitmap(bitmap, height);
    }
}
