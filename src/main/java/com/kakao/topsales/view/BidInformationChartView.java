/*
 * Draws a line chart of each CompeteItem's business count sum. setData stores the list and fixes
 * the vertical scale: a rounded-up maximum, and a minimum of at most zero. Every onDraw recomputes
 * the layout from the current size, then paints in layers: grey date labels along the bottom, four
 * light grid lines, yellow segments between neighbouring points, white filled dots, smaller yellow
 * rings over them, and each count printed above its point. Points sit in seven equal horizontal
 * slots, with item i in slot i + 1, so the seventh item lands on the right edge of the plotting
 * area.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.kakao.topsales.vo.CompeteItem;
import com.telnono.main.baseplatform.util.ScreenUtils;

import java.util.List;

public class BidInformationChartView extends View {
    private Paint linePaint;
    private Paint pointPaint;
    private Paint textPaint;

    private Context context;

    /**
     * Spacing between grid lines and between point slots; updateLayout sets both on every draw.
     */
    private float yStep;
    private float xStep;
    private List<CompeteItem> items;
    /**
     * Top of the value scale; findMaxCount keeps it a multiple of 3 and at least 6.
     */
    private double maxValue;
    private double minValue;

    private float viewHeight;
    private float viewWidth;

    /**
     * setData sets this to 0, and the scale's lower end is whichever of this and minValue is
     * lower.
     */
    private double baseValue;
    /**
     * Pixels per unit of count, recomputed in each onDraw from the current height and value range.
     */
    private double pixelsPerValue;
    private float topMargin;
    private float bottomMargin;
    private float leftMargin;
    private float rightMargin;

    private float bottomLabelOffset;
    private float rightLabelOffset;
    private int textSize;
    private double zoomRatio;

    /**
     * Only an initial value; onDraw overwrites it by view width whenever items are present.
     */
    private float pointRadius = 30;
    /**
     * Starts from 0, so it returns 0 unless some sum is negative, and then the most negative one;
     * an empty list gives 0.
     */
    private int findMinCount(List<CompeteItem> items) {
        int val = 0;
        for (int i = 0; i < items.size(); i++) {
            int tempval = items.get(i).getBusinessCountSum();
            if (tempval < val) {
                val = tempval;
            }
        }
        return val;
    }

    /**
     * Returns the largest sum raised to the next multiple of 3, with 6 as the floor: a peak of 4
     * gives 6, a peak of 7 gives 7 + (3 - 1) = 9, and 9 stays 9; an empty list gives 6.
     */
    private int findMaxCount(List<CompeteItem> items){
        int val = 0;
        for (int i = 0; i < items.size(); i++) {
            int tempval = items.get(i).getBusinessCountSum();
            if (tempval > val) {
                val = tempval;
            }
        }
        if (val <= 6){
            val = 6;
        }else if(val % 3 != 0){
            val += 3 - val % 3;
        }
        return val;
    }

    /**
     * Reads the current view size, so it must run after layout, which is why onDraw calls it
     * first. The usable width is split into 7 point slots and the usable height into 3 grid gaps,
     * with margins converted from dp.
     */
    private void updateLayout() {
        topMargin = ScreenUtils.dpToPx(25.0F);
        bottomMargin = ScreenUtils.dpToPx(25.0F);
        leftMargin = ScreenUtils.dpToPx(10.0F);
        rightMargin = ScreenUtils.dpToPx(20.0F);
        viewWidth = getWidth();
        viewHeight = getHeight();
        bottomLabelOffset = ScreenUtils.dpToPx(25.0F)/3;
        rightLabelOffset = ScreenUtils.dpToPx(20.0F)/2;
        xStep = (viewWidth - rightMargin - leftMargin - rightLabelOffset) / 7.0f;
        yStep = (viewHeight - bottomMargin - topMargin - bottomLabelOffset) / 3.0f;
    }
    public BidInformationChartView(Context context) {
        this(context, null);
    }

    public BidInformationChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BidInformationChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setFocusable(true);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        textSize = ScreenUtils.spToPx(12.0F);
        textPaint = new Paint();
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateLayout();

        zoomRatio = 0.1f;
        textSize = textSize;
        // The denominator is the range from maxValue down to the lower of baseValue and minValue.
        // With sums 2, 5, 9 the range is 9 - 0 = 9, so a chart height of 270 px gives 30 px per
        // count. Only half of bottomLabelOffset is subtracted here.
        double chartHeight = viewHeight - bottomMargin - topMargin - bottomLabelOffset / 2.0f;
        pixelsPerValue = (double) chartHeight / (maxValue - (baseValue > minValue ? minValue : baseValue));

        if (items != null) {
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setStrokeWidth(2);
            textPaint.setTextSize(textSize);
            textPaint.setColor(Color.parseColor("#999999"));
            for (int i = 0; i < items.size(); i++) {
                // Date labels use (i + 1) * xStep with no leftMargin, and sit bottomLabelOffset
                // above the view's bottom edge.
                canvas.drawText(items.get(i).getDateDisplay(), (i + 1) * xStep, viewHeight - bottomLabelOffset, textPaint);
            }
        }

        linePaint.setColor(Color.parseColor("#f2f2f2"));
        linePaint.setStrokeWidth(2);

        // Four lines bound the three yStep gaps. They start at topMargin + bottomLabelOffset and
        // reach rightLabelOffset past the right margin.
        for (int i = 0; i < 4; i++) {
            canvas.drawLine(leftMargin, i * yStep + topMargin + bottomLabelOffset, viewWidth - rightMargin + rightLabelOffset, i * yStep + topMargin + bottomLabelOffset, linePaint);
        }

        linePaint.setColor(Color.parseColor("#fcad03"));
        linePaint.setStrokeWidth(2);

        /**直线连接*/
        if (items != null) {
            // Each segment joins item i to item i + 1, so n items give n - 1 segments and a list
            // of zero or one item draws none. With 30 px per count and a max of 9, a sum of 5 sits
            // 4 * 30 - 7 = 113 px below the chart top.
            for (int i = 0; i < items.size() - 1; i++) {
                canvas.drawLine(leftMargin + (i + 1) * xStep, topMargin + bottomLabelOffset + (float) (pixelsPerValue * (maxValue - items.get(i).getBusinessCountSum())) - 7, leftMargin + (i + 2) * xStep, topMargin + bottomLabelOffset + (float) (pixelsPerValue * (maxValue - items.get(i + 1).getBusinessCountSum())) - 7, linePaint);
            }

            pointPaint.setStrokeWidth(2);
            pointPaint.setColor(Color.WHITE);
            pointPaint.setStyle(Paint.Style.FILL);

            // Widths above 800 get the largest dots and strokes, and widths above 400 up to 800 a
            // middle size. At 400 or less the last branch applies, because every width above 400
            // is caught by the first two.
            if (viewWidth > 400 && viewWidth <= 800) {
                linePaint.setStrokeWidth(2);
                pointRadius = 6;
            } else if (viewWidth > 800) {
                linePaint.setStrokeWidth(4);
                pointRadius = 10;
            } else if (viewWidth < 450) {
                linePaint.setStrokeWidth(1);
                pointRadius = 6;
            }

            /**实心白色点*/
            for (int i = 0; i < items.size(); i++) {
                // White filled dots go down after the segments, covering the line ends, and before
                // the yellow rings so the rings sit on top.
                canvas.drawCircle(leftMargin + (i + 1) * xStep, topMargin + bottomLabelOffset + (float) (pixelsPerValue * (maxValue - items.get(i).getBusinessCountSum())) - 7, pointRadius, pointPaint);
            }

            // Ring radii are 2 px below the white dot radii chosen above, for each width range.
            if (viewWidth > 400 && viewWidth <= 800) {
                linePaint.setStrokeWidth(2);
                pointRadius = 4;
            } else if (viewWidth > 800) {
                linePaint.setStrokeWidth(3);
                pointRadius = 8;
            } else if (viewWidth < 450) {
                linePaint.setStrokeWidth(1);
                pointRadius = 4;
            }

            /**空心黄色点*/
            pointPaint.setStrokeWidth(3);
            pointPaint.setColor(Color.parseColor("#fcad03"));
            pointPaint.setStyle(Paint.Style.STROKE);

            textPaint.setColor(Color.parseColor("#666666"));
            /**显示数字*/
            for (int i = 0; i < items.size(); i++) {
                canvas.drawCircle(leftMargin + xStep * (i + 1), topMargin + bottomLabelOffset + (float) (pixelsPerValue * (maxValue - items.get(i).getBusinessCountSum())) - 7, pointRadius, pointPaint);
                String countSum ="" + items.get(i).getBusinessCountSum();
                // The count text starts 3 px left of the point's centre and sits 12 px above it.
                canvas.drawText(countSum, leftMargin + xStep * (i + 1) -3, topMargin + bottomLabelOffset + (float) (pixelsPerValue * (maxValue - items.get(i).getBusinessCountSum())) - 7 - 12, textPaint);
            }
        }
    }

    /**
     * A null list clears items, so onDraw draws only the grid, but the previous scale values stay.
     * This method does not invalidate the view; the caller must trigger a redraw.
     */
    public void setData(List<CompeteItem> items) {
        this.items = items;
        if (items != null) {
            maxValue = findMaxCount(items);
            baseValue = 0;
            minValue = findMinCount(items);
        }
    }
}
