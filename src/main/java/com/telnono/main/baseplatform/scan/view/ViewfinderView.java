/*
 * Draws the scanner overlay on top of the camera preview: a mask outside the CameraManager's
 * framing rectangle, corner markers, a laser line that sweeps up and down with pulsing alpha, and
 * candidate points from the decoder. Points arrive through addPossibleResultPoint, for example
 * from PossibleResultPointCallback. Each onDraw swaps the point list out, so new points draw large
 * and the previous batch draws small and faint. Nothing is drawn until setCameraManager supplies a
 * manager with a framing rect. While a result bitmap is set, that bitmap replaces the laser and
 * the points.
 */
package com.telnono.main.baseplatform.scan.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.barcode.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

public final class ViewfinderView extends View {

    /**
     * Eight alpha steps the laser cycles through, one per frame, rising then falling so the line
     * pulses.
     */
    private static final int[] laserAlphas = {0, 64, 128, 192, 255, 192, 128, 64};
    private final Paint paint;
    private final int maskColor;
    private final int resultColor;
    private final int frameColor;
    private final int laserColor;
    private final int possiblePointColor;
    private CameraManager cameraManager;
    private Bitmap resultBitmap;
    /**
     * Index into laserAlphas, advanced and wrapped by onDraw.
     */
    private int alphaIndex;
    /**
     * Points added since the last draw; onDraw replaces it with a fresh list, and
     * addPossibleResultPoint trims it.
     */
    private List<ResultPoint> possibleResultPoints;
    /**
     * The batch drawn in the previous frame, redrawn smaller; null when that batch was empty.
     */
    private List<ResultPoint> lastPossibleResultPoints;
    /**
     * 0 means not yet placed; onDraw then starts it at the frame top.
     */
    private int laserY = 0;
    /**
     * Holds the char code '+' (moving down) or '-' (moving up).
     */
    private int scanDirection = '+';

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        frameColor = resources.getColor(R.color.viewfinder_frame);
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        laserColor = resources.getColor(R.color.viewfinder_laser);
        possiblePointColor = resources.getColor(R.color.possible_result_points);
        alphaIndex = 0;
        possibleResultPoints = new ArrayList(5);
        lastPossibleResultPoints = null;
    }

    /**
     * Clears the field before recycling, so the field no longer refers to the bitmap once it is
     * recycled, then invalidates to redraw the plain mask.
     */
    public void clearResultBitmap() {
        Bitmap bitmap = this.resultBitmap;
        this.resultBitmap = null;
        if (bitmap != null) {
            bitmap.recycle();
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager cameraManager = this.cameraManager;
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        //初始化中间线滑动的最上边和最下边
        if (laserY == 0) {
            laserY = frame.top;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // The four rectangles cover the areas above, left of, right of and below the frame; the +1
        // offsets treat right and bottom as inclusive edges.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        if (resultBitmap != null) {
            // Draw the result bitmap over the scanning rectangle
            paint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {
            // 画四个边角
            paint.setColor(frameColor);
            // Each corner is an L made of a 10 by 50 pixel bar and a 50 by 10 pixel bar.
            canvas.drawRect(frame.left, frame.top, frame.left + 10, frame.top + 50, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + 50, frame.top + 10, paint);
            canvas.drawRect(frame.right - 10, frame.top, frame.right + 1, frame.top + 50, paint);
            canvas.drawRect(frame.right - 50, frame.top, frame.right, frame.top + 10, paint);
            canvas.drawRect(frame.left, frame.bottom - 49, frame.left + 10, frame.bottom + 1, paint);
            canvas.drawRect(frame.left, frame.bottom - 10, frame.left + 50, frame.bottom + 1, paint);
            canvas.drawRect(frame.right - 10, frame.bottom - 49, frame.right + 1, frame.bottom + 1, paint);
            canvas.drawRect(frame.right - 50, frame.bottom - 10, frame.right, frame.bottom + 1, paint);
            paint.setColor(laserColor);
            paint.setAlpha(laserAlphas[alphaIndex]);
            //循环出这个数组的下标，每循环八次过后，这个下标归0。
            alphaIndex = (alphaIndex + 1) % laserAlphas.length;
            // With frame top 100 and bottom 400, laserY climbs by 10 to 390, flips, falls to 110
            // and flips again, so the line moves between 110 and 390.
            if (scanDirection == '+') {
                laserY += 10;
                //将laser移动覆盖整个框
                if (laserY >= frame.bottom - 10) {
                    scanDirection = '-';
                }
            } else if (scanDirection == '-') {
                laserY -= 10;
                if (laserY <= frame.top + 10) {
                    scanDirection = '+';
                }
            }
            // Draws a 4 pixel band from laserY-1 to laserY+3, inset 10 pixels from each side.
            canvas.drawRect(frame.left + 10, laserY - 1, frame.right - 10, laserY + 3, paint);
            Rect previewFrame = this.cameraManager.getPreviewRect();
            // Points are in preview coordinates: a frame width of 600 over a preview width of 300
            // gives scaleX 2, so x 50 draws at frame.left + 100.
            float scaleX = frame.width() / (float) previewFrame.width();
            float scaleY = frame.height() / (float) previewFrame.height();

            List<ResultPoint> currentPossible = possibleResultPoints;
            List<ResultPoint> currentLast = lastPossibleResultPoints;
            int frameLeft = frame.left;
            int frameTop = frame.top;
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                // The new list is installed before drawing, so points added meanwhile go there;
                // the old list becomes next frame's faint batch. Locking it waits for any add in
                // progress.
                possibleResultPoints = new ArrayList(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(160);
                paint.setColor(possiblePointColor);
                //是线程安全的方法
                synchronized (currentPossible) {
                    for (ResultPoint point : currentPossible) {
                        canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                                frameTop + (int) (point.getY() * scaleY),
                                6.0f, paint);
                    }
                }
            }
            if (currentLast != null) {
                // The previous batch draws at radius 3 and alpha 80, against radius 6 and alpha
                // 160 for new points.
                paint.setAlpha(80);
                paint.setColor(possiblePointColor);
                synchronized (currentLast) {
                    for (ResultPoint point : currentLast) {
                        canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                                frameTop + (int) (point.getY() * scaleY),
                                3.0f, paint);
                    }
                }
            }
            // Request another update at the animation interval, but only repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(40L, frame.left - 6, frame.top - 6, frame.right + 6, frame.bottom + 6);
        }
    }

    /**
     * Must be set before anything draws; onDraw returns early while it is null.
     */
    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }


    /**
     * Locks the current list so the add does not overlap onDraw drawing it. Past 20 entries the
     * oldest are cleared to leave 10, so the 21st add removes the first 11.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> points = possibleResultPoints;
        synchronized (points) {

            points.add(point);
            int size = points.size();
            if (size > 20) {

                points.subList(0, size - 10).clear();
            }
        }
    }
}
