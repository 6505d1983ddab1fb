/*
 * Clips an ImageView's drawing to a rounded rectangle. onLayout sizes bounds to the view. draw
 * paints a white rounded rectangle into an offscreen layer with maskPaint, then draws the image
 * into a second layer whose imagePaint uses SRC_IN, so image pixels survive only where the mask is
 * opaque. The corner radius comes from the density-scaled default, the radius attribute or
 * setRectAdius.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telnono.main.baseplatform.R;

//圆角ImageView。
public class RoundImageView extends ImageView {
    private final RectF bounds = new RectF();
    private final Paint imagePaint = new Paint();
    private final Paint maskPaint = new Paint();

    /**
     * Whatever radius holds when initPaints runs is multiplied by density. A value read by
     * loadAttributes is already in pixels and is applied afterwards. For example, the default 130
     * on a density-2 screen becomes 260.
     */
    private float radius = 130;

    public RoundImageView(Context context) {
        super(context);
        initPaints();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        // Must run after initPaints; otherwise the attribute value, already in pixels, would be
        // multiplied by density again.
        loadAttributes(context, attrs);
    }

    private void initPaints() {
        imagePaint.setAntiAlias(true);
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.WHITE);
        final float density = getResources().getDisplayMetrics().density;
        radius = radius * density;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, radius, radius, maskPaint);
        // The mask has to be drawn before this layer opens, because SRC_IN keeps the image only
        // where the mask below already has alpha.
        canvas.saveLayer(bounds, imagePaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int width = getWidth();
        final int height = getHeight();
        // draw uses bounds both as the layer area and as the mask shape, so before the first
        // layout it is an empty rectangle.
        bounds.set(0, 0, width, height);
    }

    public void setRectAdius(float i) {
        // The value is used as pixels, as given, with no density scaling.
        this.radius = i;
        invalidate();
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // The current radius is the fallback when the attribute is absent, so the density-scaled
        // default survives.
        this.radius = ta.getDimension(R.styleable.RoundImageView_radius, this.radius);
        ta.recycle();
    }
}
