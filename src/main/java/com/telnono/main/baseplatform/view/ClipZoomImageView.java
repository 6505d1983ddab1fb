/*
 * Shows an image through a matrix that the user can pinch-zoom and drag. The first layout with a
 * drawable fits the image to the view width and centres it, and that fit becomes the lower zoom
 * bound. Pinching is clamped between that bound and MAX_SCALE times it. Touch events go first to a
 * GestureDetector, then to the ScaleGestureDetector and to a drag step that follows the average
 * finger position. AutoScaleRunnable animates zooms, and dragging is skipped while isAutoScaling
 * is true.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放、单指拖动，双击在 initScale 与 doubleTapScale 之间切换（带动画）。
 * 图片首次布局时按宽度适配居中，此时的缩放比为 initScale。
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /** 双击放大到的缩放比（相对原图） */
    static float doubleTapScale = 2.0f;
    private static final float MAX_SCALE = 4.0f;

    /**
     * Width-fit scale from the first layout; pinching never goes below it.
     */
    float initScale = 1.0f;
    boolean isAutoScaling;

    private final Matrix scaleMatrix = new Matrix();
    /**
     * Scratch buffer for getScale, so no array is allocated per call.
     */
    private final float[] matrixValues = new float[9];
    private final ScaleGestureDetector scaleGestureDetector;
    private final GestureDetector gestureDetector;
    private boolean initialized;
    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
    }

    /**
     * 当前缩放比
     */
    float getScale() {
        scaleMatrix.getValues(matrixValues);
        // Only uniform postScale calls are made, so the X scale stands for both axes.
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        // Runs once and waits until there is a drawable with a width and a measured view, so later
        // layouts keep the user's zoom.
        if (initialized || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        initScale = getWidth() * 1.0f / dw;
        scaleMatrix.reset();
        // Centres the unscaled image, then scales it about the view centre; a 540x960 image in a
        // 1080x1920 view is shifted by (270, 480) and scaled by 2 to fill it.
        scaleMatrix.postTranslate((getWidth() - dw) / 2f, (getHeight() - dh) / 2f);
        scaleMatrix.postScale(initScale, initScale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(scaleMatrix);
        initialized = true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = getScale();
        float factor = detector.getScaleFactor();
        // Zooms in only below the upper bound and zooms out only above the lower bound.
        if ((scale < MAX_SCALE * initScale && factor > 1.0f) || (scale > initScale && factor < 1.0f)) {
            if (scale * factor < initScale) {
                factor = initScale / scale;
            }
            // With initScale 2, scale 7.5 and factor 1.2 the result would be 9, so the factor
            // becomes 8 / 7.5 and the scale lands on 8.
            if (scale * factor > MAX_SCALE * initScale) {
                factor = MAX_SCALE * initScale / scale;
            }
            scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            setImageMatrix(scaleMatrix);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the GestureDetector consumes an event, the scale detector and the drag never see
        // it.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        scaleGestureDetector.onTouchEvent(event);

        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        // Averaging all pointers gives one drag point, so two-finger moves also pan.
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        // Adding or lifting a finger makes the average jump; resetting the last point keeps the
        // image from moving by that jump.
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
        }
        lastPointerCount = pointerCount;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!isAutoScaling && getDrawable() != null) {
                    scaleMatrix.postTranslate(x - lastX, y - lastY);
                    setImageMatrix(scaleMatrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Makes the next gesture start fresh by forcing lastX and lastY to be reset.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 以 (x, y) 为中心逐帧缩放到 targetScale，完成后清除 isAutoScaling
     */
    class AutoScaleRunnable implements Runnable {
        private static final float BIGGER = 1.07f;
        private static final float SMALLER = 0.93f;
        private final float targetScale;
        private final float x;
        private final float y;
        private final float step;

        AutoScaleRunnable(float targetScale, float x, float y) {
            this.targetScale = targetScale;
            this.x = x;
            this.y = y;
            // The direction is chosen once from the starting scale; each frame then multiplies by
            // 1.07 or 0.93.
            this.step = getScale() < targetScale ? BIGGER : SMALLER;
        }

        @Override
        public void run() {
            scaleMatrix.postScale(step, step, x, y);
            setImageMatrix(scaleMatrix);
            float current = getScale();
            if ((step > 1f && current < targetScale) || (step < 1f && current > targetScale)) {
                // Takes about one step per 16 ms frame; going from 2 to 4 takes 11 steps and
                // reaches about 4.21.
                postDelayed(this, 16);
            } else {
                // Undoes the overshoot: 4 / 4.21 is about 0.95, which brings the scale exactly to
                // targetScale.
                float last = targetScale / current;
                scaleMatrix.postScale(last, last, x, y);
                setImageMatrix(scaleMatrix);
                isAutoScaling = false;
            }
        }
    }
}
