/*
 * Builds Universal Image Loader display options and shows images in ImageViews, with one fallback
 * image for loading, an empty URI and failure. Every load builds fresh options, which are also
 * kept in the static cachedOptions as the most recent set.
 */
package com.telnono.main.baseplatform.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnono.main.baseplatform.R;

public class ImageLoaderHelper {

    private static DisplayImageOptions cachedOptions;

    /**
     * One resource serves for loading, an empty URI and failure. Images are cached in memory and
     * on disk, and decoded as RGB_565, two bytes per pixel with no alpha.
     */
    public static DisplayImageOptions createOptions(int imageResId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(imageResId);// 设置图片在下载期间显示的图片
        builder.showImageForEmptyUri(imageResId);// 设置图片Uri为空或是错误的时候显示的图片
        builder.showImageOnFail(imageResId);// 设置图片加载/解码过程中错误时候显示的图片
        builder.cacheInMemory(true);// 设置下载的图片是否缓存在内存中
        builder.cacheOnDisk(true);// 设置下载的图片是否缓存在SD卡中
        builder.bitmapConfig(Bitmap.Config.RGB_565);//设置图片解码类型
        cachedOptions = builder.build();
        return cachedOptions;
    }

    public static void loadImage(String url, ImageView imageView) {
        // Uses de_pic as the fallback image and passes no listener.
        ImageLoader.getInstance().displayImage(url, imageView, createOptions(R.drawable.de_pic), null);

    }

    public static DisplayImageOptions createOptionsWithDrawables(Drawable loading, Drawable error) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(loading);// 设置图片在下载期间显示的图片
        builder.showImageForEmptyUri(error);// 设置图片Uri为空或是错误的时候显示的图片
        builder.showImageOnFail(error);// 设置图片加载/解码过程中错误时候显示的图片
        builder.cacheInMemory(true);// 设置下载的图片是否缓存在内存中
        builder.cacheOnDisk(true);// 设置下载的图片是否缓存在SD卡中
        builder.bitmapConfig(Bitmap.Config.RGB_565);//设置图片解码类型
        cachedOptions = builder.build();
        return cachedOptions;
    }

    public static void loadLocalImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage("file://" + url, imageView, createOptions(R.drawable.ofm_photo_icon),null);
    }
    public static void loadImageWithPlaceholder(String url,ImageView imageView,Drawable placeholder) {
        // The same drawable is shown while loading, for an empty URI and on error.
        ImageLoader.getInstance().displayImage(url, imageView, createOptionsWithDrawables(placeholder, placeholder),null);
    }
}
