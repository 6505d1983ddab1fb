package com.xg.photoselectlibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {
    private Context context;
    private com.bumptech.glide.RequestManager requestManager;
    /**
     * Size requested by loadInto; load also compares these with the screen size.
     */
    private int targetWidth = 300;
    private int targetHeight = 300;
    private int placeholderRes = 0;
    private int errorRes = 0;

    public ImageLoader(Activity activity) {
        this.context = activity;
        // Glide.with(activity) ties the requests to the activity's lifecycle.
        this.requestManager = com.bumptech.glide.Glide.with(activity);
    }


    private int getScreenWidth() {
        // Display.getWidth gives the current display width in pixels.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    private int getScreenHeight() {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    public void loadInto(String uri, ImageView imageView) {
        uri = toUri(uri);
        com.bumptech.glide.RequestBuilder<Bitmap> builder = requestManager.asBitmap();
        builder.load(uri);
        // override asks Glide for a 300×300 bitmap rather than one sized to the view.
        builder.override(targetWidth, targetHeight).placeholder(placeholderRes).error(errorRes).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().into(imageView);
    }

    public void load(String uri, final LoadListener callback) {
        uri = toUri(uri);
        int screenWidth = getScreenWidth();
        int screenHeight = getScreenHeight();
        BitmapTarget target;
        // The 300×300 defaults win only when the screen is no larger. A 1080×1920 screen fails
        // this test, so the else branch picks 720×1280.
        if (targetWidth >= screenWidth && targetHeight >= screenHeight) {
            target = new BitmapTarget(targetWidth, targetHeight);
        } else {
            // Screens up to 720×1280 use their own size, so 480×800 stays 480×800. Larger ones are
            // capped at 720×1280, and so is a 1280×720 landscape screen.
            if (screenWidth <= 720 && screenHeight <= 1280) {
                target = new BitmapTarget(screenWidth, screenHeight);
            } else {
                target = new BitmapTarget(720, 1280);
            }
        }
        // The callback is set before into(), because Glide can report onLoadStarted during that
        // call.
        target.setCallback(callback);
        com.bumptech.glide.RequestBuilder<Bitmap> builder = requestManager.asBitmap();
        builder.load(uri);
        builder.placeholder(placeholderRes).error(errorRes).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().into(target);
    }

    private String toUri(String uri) {
        if (uri == null || "".equals(uri.trim())) {
            return "";
        }

        if (uri.startsWith("/")) {
            uri = "file://" + uri;
        }
        return uri;
    }

    /**
     * Fixed-size Glide target that forwards each event to the listener and skips it when none is
     * set.
     */
    private class BitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
        private LoadListener callback;

        public BitmapTarget(int width, int height) {
            super(width, height);
        }

        public void setCallback(LoadListener callback) {
            this.callback = callback;
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            if (callback != null) {
                callback.onLoadFailed(errorDrawable);
            }
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            if (callback != null) {
                callback.onLoadStarted(placeholder);
            }
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
            if (callback != null) {
                callback.onLoadSuccess(resource);
            }
        }
    }

    /**
     * Events of load(). Only onLoadSuccess carries the image, and the drawables are whatever Glide
     * passes, possibly null.
     */
    public interface LoadListener {
        void onLoadSuccess(Bitmap bitmap);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

}
