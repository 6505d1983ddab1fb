/*
 * Draws a row of page dots centred in the view, with one brighter dot drawn on top at a fractional
 * position so it can sit between two dots during a swipe. setCount changes the number of dots and
 * the measured size. setSeletion jumps to a whole page and redraws at once. setLastPosition and
 * setPatrolY only store values, so updateImageView must be called afterwards to repaint.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager 的圆点指示器。当前页的圆点随滑动在两页之间平移。
 */
public class CirclFlow extends View {
    /**
     * Number of dots; onDraw draws nothing when it is zero or negative.
     */
    private int count = 3;
    /** 当前（滑动起点）页 */
    private int lastPosition = 0;
    /** 滑向下一页的比例 0~1 */
    private float patrolY = 0f;

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;

    public CirclFlow(Context context) {
        this(context, null);
    }

    public CirclFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclFlow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius is 3dp and centre-to-centre spacing is 10dp; at density 2 that is 6px and 20px.
        radius = 3 * density;
        spacing = 10 * density;
        normalPaint.setColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
        selectedPaint.setColor(Color.WHITE);
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    /**
     * 选中某页，圆点停在该页
     */
    public void setSeletion(int position) {
        lastPosition = position;
        patrolY = 0f;
        invalidate();
    }

    public void setLastPosition(int position) {
        lastPosition = position;
    }

    public void setPatrolY(float offset) {
        patrolY = offset;
    }

    /**
     * 按 setLastPosition / setPatrolY 重画
     */
    public void updateImageView() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds every dot diameter, the gaps between dots and 1px against truncation; for 3 dots at
        // density 2 that is 3*12 + 2*(20-12) + 1 = 53px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * (spacing - 2 * radius) + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float totalWidth = (count - 1) * spacing;
        // Centres the run of dot centres in whatever width the parent gave.
        float startX = (getWidth() - totalWidth) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, cy, radius, normalPaint);
        }
        // Page 1 with patrolY 0.5 puts the selected dot at startX + 1.5 * spacing, halfway between
        // dots 1 and 2.
        float selectedX = startX + (lastPosition + patrolY) * spacing;
        canvas.drawCircle(selectedX, cy, radius, selectedPaint);
    }
}
