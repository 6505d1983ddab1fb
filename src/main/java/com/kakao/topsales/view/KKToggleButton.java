/*
 * On/off switch drawn from three bitmaps: one track image per state and a thumb painted over the
 * track. The state comes from a styled attribute at construction and changes only through
 * setCurrentState. onMeasure rescales all three bitmaps to the measured size and places the thumb;
 * onDraw paints the track for the current state, then the thumb at thumbX.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.kakao.topsales.R;

public class KKToggleButton extends View {
    /**
     * These are the bitmaps actually drawn. They equal the sources until onMeasure rescales them.
     */
    private Bitmap trackOnBitmap;
    private Bitmap trackOffBitmap;
    private Bitmap thumbBitmap;
    /**
     * Decoded originals that are never changed. Their size is also the view's natural size in
     * onMeasure.
     */
    private Bitmap trackOnSource;
    private Bitmap trackOffSource;
    private Bitmap thumbSource;
    private Paint paint;
    /**
     * Left edge of the thumb: 0 when off, and track width minus thumb width when on, so the thumb
     * sits flush at the right.
     */
    private float thumbX;
    private boolean currentState;

    public KKToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KKToggleButton);
        // Reads index 0 of the KKToggleButton styleable as the initial state and defaults to off.
        currentState = a.getBoolean(0, false);
        a.recycle();

        initResources();
    }

    private void initResources() {
        trackOnSource = BitmapFactory.decodeResource(getResources(), R.drawable.skin_switch_track_activited);
        trackOffSource = BitmapFactory.decodeResource(getResources(), R.drawable.skin_switch_track);
        thumbSource = BitmapFactory.decodeResource(getResources(), R.drawable.skin_pot);
        trackOnBitmap = trackOnSource;
        trackOffBitmap = trackOffSource;
        thumbBitmap = thumbSource;

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public boolean getCurrentState() {
        return currentState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentState) {
            canvas.drawBitmap(trackOnBitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(trackOffBitmap, 0, 0, paint);
        }

        canvas.drawBitmap(thumbBitmap, thumbX, 0, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // AT_MOST and UNSPECIFIED both fall back to the on-track's natural size; only EXACTLY
        // keeps the given size.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = trackOnSource.getWidth();
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            width = trackOnSource.getWidth();
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            height = trackOnSource.getHeight();
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = trackOnSource.getHeight();
        }

        // All three bitmaps scale by the smaller ratio to keep their shape. A 200x60 track in an
        // exact 100x100 box scales by 0.5 to 100x30. Each pass scales from the decoded originals.
        float widthScale = 1.0f * width / trackOnSource.getWidth();
        float heightScale = 1.0f * height / trackOnSource.getHeight();
        float minScale = Math.min(widthScale, heightScale);
        // A zero width or height gives a scale of 0. The previous bitmaps are then kept, because
        // Bitmap.createBitmap rejects an empty size.
        if (minScale > 0) {
            trackOnBitmap = scaleBitmap(trackOnSource, minScale, minScale);
            trackOffBitmap = scaleBitmap(trackOffSource, minScale, minScale);
            thumbBitmap = scaleBitmap(thumbSource, minScale, minScale);
        }
        // Recomputed because the bitmap widths may have just changed. A 100-pixel track with a
        // 40-pixel thumb puts the thumb at 60 when on.
        thumbX = currentState ? trackOnBitmap.getWidth() - thumbBitmap.getWidth() : 0;

        // The full measured size is reported even when the scaled bitmaps fill only one axis,
        // leaving blank space along the other.
        setMeasuredDimension(width, height);
    }

    /**
     * Jumps the thumb to the matching end and redraws, with no animation. It uses the current
     * scaled bitmaps, so the position agrees with onMeasure.
     */
    public void setCurrentState(boolean currentState) {
        this.currentState = currentState;

        if (this.currentState) {
            thumbX = trackOnBitmap.getWidth() - thumbBitmap.getWidth();
        } else {
            thumbX = 0;
        }

        invalidate();
    }

    /**
     * Scales with filtering. Each caller passes the same factor for both axes.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float minScale, float minScale2) {
        Matrix matrix = new Matrix();
        matrix.postScale(minScale, minScale2);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
