/*
 * Stand-in for Luban 1.x (top.zibin.luban), which no reachable registry serves: only the members
 * this app calls. launch() compresses each loaded image on a background thread: it is decoded with
 * android.graphics.BitmapFactory, scaled so that its longer side is at most 1280 px, and written as
 * a JPEG (quality 60) into the app's cache directory; the listener gets onStart, then onSuccess with
 * the new file (or onError) for each image, in order, on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<File>();
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<File> files) {
            this.files.addAll(files);
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final List<File> sources = new ArrayList<File>(files);
            final OnCompressListener callback = listener;
            final File outDir = new File(context.getCacheDir(), "luban_disk_cache");
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < sources.size(); i++) {
                        final File source = sources.get(i);
                        final File target = new File(outDir, System.currentTimeMillis() + "_" + i + ".jpg");
                        post(mainHandler, callback, new Runnable() {
                            @Override
                            public void run() {
                                callback.onStart();
                            }
                        });
                        try {
                            compress(source, target);
                            post(mainHandler, callback, new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(target);
                                }
                            });
                        } catch (final Exception e) {
                            post(mainHandler, callback, new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(e);
                                }
                            });
                        }
                    }
                }
            }, "Luban");
            worker.setDaemon(true);
            worker.start();
        }
    }

    private static void post(Handler handler, OnCompressListener callback, Runnable delivery) {
        if (callback != null) {
            handler.post(delivery);
        }
    }

    private static Bitmap decode(File source, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * This stub does not read the EXIF orientation, so a rotated photo keeps its stored pixel
     * orientation; Luban itself rotates JPEG images to match that tag when it compresses them.
     */
    static void compress(File source, File target) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = target.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            out.close();
            bitmap.recycle();
        }
    }
}
