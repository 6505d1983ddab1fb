/*
 * Double-tap handler for ClipZoomImageView. Each double tap that arrives while no auto-scale is
 * running posts an AutoScaleRunnable, centred on the tap point, that targets either doubleTapScale
 * or the view's initScale.
 */
package com.telnono.main.baseplatform.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 
 * 双击手势识别类
 * 
 */
class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    ZoomGestureListener(ClipZoomImageView view) {
        super();
        this.zoomView = view;
    }

    final ClipZoomImageView zoomView;

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Taps during a running auto-scale are consumed and ignored.
        if (this.zoomView.isAutoScaling) {
            return true;
        } else {
            float x = e.getX();
            float y = e.getY();
            // Below doubleTapScale, the target is doubleTapScale; at or above it, the target is
            // initScale. The flag is set in the same call, right after posting.
            if (this.zoomView.getScale() < ClipZoomImageView.doubleTapScale) {
                zoomView.postDelayed(zoomView
                        .new AutoScaleRunnable(ClipZoomImageView.doubleTapScale, x, y), 16L);
                this.zoomView.isAutoScaling = true;
            } else {
                zoomView.postDelayed(zoomView
                        .new AutoScaleRunnable(zoomView.initScale, x, y), 16L);
                this.zoomView.isAutoScaling = true;
            }

            return true;
        }
    }
}
