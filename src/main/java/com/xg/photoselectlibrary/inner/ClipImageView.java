package com.xg.photoselectlibrary.inner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows a photo under a fixed square clip frame in the middle of the view. The photo can be
 * dragged and pinch-zoomed but always covers the frame; getClipImagePath saves what lies inside
 * the frame.
 */
public class ClipImageView extends ImageView {
    /**
     * Gap between the frame and the view's left and right edges, in pixels.
     */
    private static final int FRAME_MARGIN = 40;

    private final Matrix photoMatrix = new Matrix();
    private final RectF frame = new RectF();
    private final RectBorderDrawable border = new RectBorderDrawable();
    private final Paint shade = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap src;
    private float lastX;
    private float lastY;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        shade.setColor(Color.parseColor("#99000000"));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                photoMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /**
     * Shows bitmap scaled so that it just covers the frame, centred on it. A null bitmap clears
     * the view.
     */
    public void setSrc(Bitmap bitmap) {
        src = bitmap;
        setImageBitmap(bitmap);
        fitToFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float side = Math.min(w - 2 * FRAME_MARGIN, h);
        frame.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
        fitToFrame();
    }

    private void fitToFrame() {
        photoMatrix.reset();
        if (src != null && frame.width() > 0) {
            float scale = Math.max(frame.width() / src.getWidth(), frame.height() / src.getHeight());
            photoMatrix.postScale(scale, scale);
            photoMatrix.postTranslate(frame.centerX() - src.getWidth() * scale / 2f, frame.centerY() - src.getHeight() * scale / 2f);
        }
        setImageMatrix(photoMatrix);
    }

    /**
     * Scales up and moves the photo back where needed so no part of the frame is left empty.
     */
    private void keepFrameCovered() {
        if (src == null) {
            return;
        }
        RectF bounds = new RectF(0, 0, src.getWidth(), src.getHeight());
        photoMatrix.mapRect(bounds);
        if (bounds.width() < frame.width() || bounds.height() < frame.height()) {
            float scale = Math.max(frame.width() / bounds.width(), frame.height() / bounds.height());
            photoMatrix.postScale(scale, scale, frame.centerX(), frame.centerY());
            bounds.set(0, 0, src.getWidth(), src.getHeight());
            photoMatrix.mapRect(bounds);
        }
        float dx = 0;
        float dy = 0;
        if (bounds.left > frame.left) {
            dx = frame.left - bounds.left;
        } else if (bounds.right < frame.right) {
            dx = frame.right - bounds.right;
        }
        if (bounds.top > frame.top) {
            dy = frame.top - bounds.top;
        } else if (bounds.bottom < frame.bottom) {
            dy = frame.bottom - bounds.bottom;
        }
        photoMatrix.postTranslate(dx, dy);
        setImageMatrix(photoMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() == 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!scaleDetector.isInProgress()) {
                        photoMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                        keepFrameCovered();
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                default:
                    break;
            }
        } else {
            // After a pinch the remaining finger starts a new drag from where it is.
            int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(index);
            lastY = event.getY(index);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dim everything outside the frame, then outline the frame.
        canvas.drawRect(0, 0, getWidth(), frame.top, shade);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shade);
        border.setBounds((int) frame.left, (int) frame.top, (int) frame.right, (int) frame.bottom);
        border.draw(canvas);
    }

    /**
     * Saves the part of the photo inside the frame, at the frame's size on screen, as a JPEG in the
     * cache directory and returns its path. Returns "" when there is no photo or the file can't be
     * written.
     */
    public String getClipImagePath() {
        if (src == null || frame.width() <= 0) {
            return "";
        }
        Bitmap clip = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(clip);
        Matrix matrix = new Matrix(photoMatrix);
        matrix.postTranslate(-frame.left, -frame.top);
        canvas.drawBitmap(src, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        File file = new File(getContext().getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            clip.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
