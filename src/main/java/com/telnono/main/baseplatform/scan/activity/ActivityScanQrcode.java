/*
 * Shows a full-screen camera preview with a viewfinder overlay and a hidden bottom tool bar, and
 * runs a decode loop tied to the preview surface. Once the surface exists and the camera opens,
 * the inner Scanner asks for a single preview frame. Each frame is decoded on one background
 * thread and the outcome is handled back on the UI thread. There the result goes to the subclass's
 * showResult, or else the next frame is requested. Destroying the surface stops the loop and
 * closes the camera, and onDestroy also shuts the decode thread down.
 */
package com.telnono.main.baseplatform.scan.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.activity.BaseNewActivity;
import com.telnono.main.baseplatform.barcode.camera.CameraManager;
import com.telnono.main.baseplatform.scan.DecodeFormats;
import com.telnono.main.baseplatform.scan.ScanResultHandler;
import com.telnono.main.baseplatform.scan.view.PossibleResultPointCallback;
import com.telnono.main.baseplatform.scan.view.ViewfinderView;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the QR scan screen: the camera preview under the viewfinder, a tool bar (customer_rl
 * with iv_camera and iv_flash) at the bottom, and a scanner that decodes preview frames until a
 * code is found; the code goes to showResult.
 */
public abstract class ActivityScanQrcode extends BaseNewActivity implements SurfaceHolder.Callback {
    private CameraManager cameraManager;
    private ViewfinderView viewfinderView;
    private Scanner scanner;

    /**
     * Called on the UI thread once per found code, and barcode is always null here. Scanning stays
     * stopped until getScanner().start() is called.
     */
    public abstract void showResult(Result rawResult, ScanResultHandler resultHandler, Bitmap barcode);

    @Override
    protected void initView() {
        // Created first because the viewfinder and the Scanner both use it.
        cameraManager = new CameraManager(this);
        FrameLayout root = new FrameLayout(this);
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewfinderView = new ViewfinderView(this, null);
        viewfinderView.setCameraManager(cameraManager);
        // Built after viewfinderView is set, since the Scanner constructor passes the viewfinder
        // to its result-point callback.
        scanner = new Scanner();
        root.addView(viewfinderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout toolLayout = new RelativeLayout(this);
        toolLayout.setId(R.id.customer_rl);
        // No field keeps the tool bar or its buttons, so they are reachable only through the ids
        // customer_rl, iv_camera and iv_flash.
        toolLayout.setVisibility(View.GONE);
        ImageView cameraButton = new ImageView(this);
        cameraButton.setId(R.id.iv_camera);
        cameraButton.setImageResource(android.R.drawable.ic_menu_gallery);
        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        toolLayout.addView(cameraButton, left);
        ImageView flashButton = new ImageView(this);
        flashButton.setId(R.id.iv_flash);
        flashButton.setImageResource(android.R.drawable.ic_menu_camera);
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        toolLayout.addView(flashButton, right);
        root.addView(toolLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    public Scanner getScanner() {
        return scanner;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Scanning starts only if the camera opened on this surface.
        if (cameraManager.open(holder)) {
            scanner.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the scanner before the camera closes, so a decode that finishes later finds
        // running false and requests no frame.
        scanner.stop();
        cameraManager.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initView assigned the scanner.
        // shutdown lets a queued decode finish but takes no new tasks, and its result is dropped
        // because running is false.
        if (scanner != null) {
            scanner.stop();
            scanner.executor.shutdown();
        }
    }

    /**
     * Decodes preview frames, one at a time, until a code is found or it is stopped; start again
     * scans for the next code.
     */
    public class Scanner implements Camera.PreviewCallback {
        private final MultiFormatReader reader = new MultiFormatReader();
        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        /**
         * Cleared by stop and by a successful decode. Every frame and every posted result checks
         * it, so anything arriving after a stop is ignored.
         */
        private boolean running;

        Scanner() {
            Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
            formats.addAll(DecodeFormats.DEFAULT_FORMATS);
            formats.addAll(DecodeFormats.ADDITIONAL_FORMATS);
            formats.addAll(DecodeFormats.EXTRA_FORMATS);
            // All three groups of formats are searched on every frame.
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            // Points that ZXing reports while decoding go to a callback built on the viewfinder.
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new PossibleResultPointCallback(viewfinderView));
            reader.setHints(hints);
        }

        public void start() {
            running = true;
            // Only one frame is requested here. The next one is requested only after this one
            // decodes with no result, so at most one decode is in flight.
            cameraManager.requestFrame(this);
        }

        void stop() {
            running = false;
        }

        @Override
        public void onPreviewFrame(final byte[] data, Camera camera) {
            if (!running || data == null) {
                return;
            }
            // Reads the preview size and crop rect now and captures them for the background task.
            final Camera.Size size = cameraManager.getPreviewSize();
            final Rect rect = cameraManager.getPreviewRect();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the executor's single thread, off the UI thread.
                    final Result result = decode(data, size.width, size.height, rect);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A stop during the decode drops its result and requests no more
                            // frames.
                            if (!running) {
                                return;
                            }
                            if (result != null) {
                                // Cleared before showResult, so no further frames are taken until
                                // start is called again.
                                running = false;
                                showResult(result, new ScanResultHandler(result), null);
                            } else {
                                cameraManager.requestFrame(Scanner.this);
                            }
                        }
                    });
                }
            });
        }

        private Result decode(byte[] data, int width, int height, Rect rect) {
            try {
                // Decodes only the rect region of the frame's luminance plane. The final false
                // leaves the image unflipped horizontally.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                        rect.left, rect.top, rect.width(), rect.height(), false);
                return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException | IllegalArgumentException e) {
                return null;
            } finally {
                // Reset after every attempt, found or not, so that state kept by decodeWithState
                // does not carry over to the next frame.
                reader.reset();
            }
        }
    }
}
