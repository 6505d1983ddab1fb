package com.telnono.main.baseplatform.barcode.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera of the QR scanner: shows its preview in a SurfaceHolder and hands single
 * preview frames to a callback. The framing rect is the square in the middle of the screen the
 * user aims with; the preview rect is the same square in the coordinates of a preview frame.
 */
public class CameraManager {
    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private Rect previewRect;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** Opens the camera into the holder and starts the preview; false when there is no camera. */
    public boolean open(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            return true;
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            close();
            return false;
        }
    }

    public boolean isOpen() {
        return camera != null;
    }

    /** Hands the next preview frame (NV21) to callback. */
    public void requestFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public Camera.Size getPreviewSize() {
        return camera.getParameters().getPreviewSize();
    }

    public void close() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int side = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
            int left = (dm.widthPixels - side) / 2;
            int top = (dm.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The framing rect in preview-frame coordinates. The frame comes in the camera's landscape
     * orientation, so on a portrait screen the axes are swapped.
     */
    public Rect getPreviewRect() {
        if (previewRect == null) {
            Rect frame = getFramingRect();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (camera == null) {
                return new Rect(frame);
            }
            Camera.Size size = getPreviewSize();
            if (dm.heightPixels > dm.widthPixels) {
                previewRect = new Rect(frame.top * size.width / dm.heightPixels, frame.left * size.height / dm.widthPixels,
                        frame.bottom * size.width / dm.heightPixels, frame.right * size.height / dm.widthPixels);
            } else {
                previewRect = new Rect(frame.left * size.width / dm.widthPixels, frame.top * size.height / dm.heightPixels,
                        frame.right * size.width / dm.widthPixels, frame.bottom * size.height / dm.heightPixels);
            }
        }
        return previewRect;
    }
}
