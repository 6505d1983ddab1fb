/*
 * Circular progress view that draws an outer ring, an optional inner ring, a centred percentage
 * text and a progress arc starting at twelve o'clock. Colors, widths, text size, max, style and
 * display flags come from XML attributes in loadAttributes. setProgress clamps and stores the
 * value and schedules a redraw. onDraw stores the canvas in a field, and the draw helpers share it
 * along with the single Paint, each setting the paint properties it needs, so they only work while
 * onDraw runs.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telnono.main.baseplatform.R;

public class RoundProgressBar extends View {

    /**
     * 画笔对象
     */
    private Paint paint;
    /**
     * 画布对象
     */
    private Canvas canvas;
    /**
     * 圆环的颜色
     */
    private int circleColor;
    /**
     * 圆环进度的颜色
     */
    private int circleProgressColor;
    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;
    /**
     * 中间进度百分比的字符串的字体
     */
    private float textSize;
    /**
     * 圆环的宽度
     */
    private float roundWidth;
    /**
     * 最大进度
     */
    private int max;
    /**
     * 是否显示中间的进度
     */
    private boolean textDisplayable;

    /**
     * Current progress, from 0 to max; setProgress only ever stores whole numbers into it.
     */
    private float progress = 0;

    /**
     * 内圆环色彩
     */
    private int innerCircleColor;

    /**
     * 内圆环宽度
     */
    private float innerRoundWidth;

    /**
     * When true, onDraw also draws the inner ring; the default is false.
     */
    private boolean innerDisplayable;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the Paint and all attributes are set before the
     * first draw.
     */
    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    /**
     * 加载属性
     *
     * @param context
     * @param attrs
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        // 新建画笔对象
        paint = new Paint();
        // 获取我们在attrs.xml里定义的自定义属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        // 圆环颜色
        circleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.GRAY);
        // 圆环进度的颜色
        circleProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor,
                Color.RED);
        // 进度字符串的颜色
        textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
        // 中间进度文字大小
        textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 20);
        // 圆环宽度
        roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 20);
        // 最大进度
        max = mTypedArray.getInteger(R.styleable.RoundProgressBar_roundMax, 100);
        // 是否显示中间的进度
        textDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable,
                true);
        // 0 draws the progress as a stroked arc with text, and 1 draws it as a filled sector
        // without text; other values draw no arc.
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);
        // 内圆环颜色
        innerCircleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_innerRoundColor,
                Color.GRAY);
        // 内圆环宽度
        innerRoundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_innerRoundWidth, 5);
        // 控制内圆环是否显示
        innerDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_innerIsDisplayable,
                false);
        // 回收属性
        mTypedArray.recycle();
    }

    /**
     * 绘画
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        /**
         * 画最外层的大圆环
         */
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // Half the stroke is subtracted so the ring's outer edge touches the view edge. For
        // example, width 200 and roundWidth 20 give centre 100 and radius 90, with the stroke
        // covering 80 to 100. The same centre is used for y, so the circle is centred only when
        // the height matches the width.
        int radius = (int) (centre - roundWidth / 2); // 圆环的半径
        drawOutCircle(centre, radius);

        if (innerDisplayable) {
            drawInnerCircle(canvas);
        }

        // The text is drawn before the arc, which then paints over the rings.
        drawProgressText(centre);

        /**
         * 画圆弧 ，画圆环的进度
         */
        drawArc(centre, radius);
    }

    private void drawArc(int centre, int radius) {
        // 设置进度是实心还是空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        // 用于定义的圆弧的形状和大小的界限
        paint.setColor(circleProgressColor); // 设置进度的颜色
        // Uses the same bounds as the outer ring, so the arc lies exactly on it.
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);

        switch (style) {
            case 0: { // 空心
                paint.setStyle(Paint.Style.STROKE);
                // Starts at -90 degrees, which is the top, and sweeps clockwise: progress 25 of
                // max 100 gives 90 degrees, a quarter ring.
                canvas.drawArc(oval, -90, 360 * progress / max, false, paint); // 根据进度画圆弧
                break;
            }
            case 1: { // 实心
                // useCenter true turns the arc into a pie slice from the centre, and zero progress
                // skips drawing entirely.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0)
                    canvas.drawArc(oval, -90, 360 * progress / max, true, paint); // 根据进度画圆弧
                break;
            }
        }
    }

    private void drawOutCircle(int centre, int radius) {
        paint.setColor(circleColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        // Anti-aliasing set here stays on the shared paint for the later steps.
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
    }

    private void drawInnerCircle(Canvas canvas) {
        int centre;
        int radius;
        centre = getWidth() / 2; // 获取圆心的x坐标
        // Places the inner ring just inside the outer ring. Width 200, roundWidth 20 and
        // innerRoundWidth 5 give 100 - 20 + 2.5, truncated to 82, so the stroke spans about 79.5
        // to 84.5, against the outer ring's inner edge at 80.
        radius = (int) (centre - roundWidth + innerRoundWidth / 2); // 圆环的半径
        paint.setColor(innerCircleColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(innerRoundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
    }

    private void drawProgressText(int centre) {
        float textWidth;
        int percent;
        // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        // The cast truncates toward zero, so progress 2 of max 3 gives 66, not 67.
        percent = (int) (((float) progress / (float) max) * 100); // 中间的进度百分比
        textWidth = paint.measureText(percent + "%"); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间

        // The text shows only for the stroked style and a non-zero percentage, so 0% and style 1
        // leave the centre empty.
        if (textDisplayable && percent != 0 && style == 0) {
            // x moves left by half the measured width to centre the text horizontally, and the
            // baseline moves down by half the text size to roughly centre it vertically.
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); // 画出进度百分比
        }
    }

    /**
     * 获取进度条的刻度
     *
     * @return
     */
    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度条的刻度
     *
     * @param max
     */
    public synchronized void setMax(int max) {
        // Zero is accepted. This neither redraws nor re-clamps the current progress.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度条的当前进度
     *
     * @return
     */
    public synchronized float getProgress() {
        return progress;
    }

    /**
     * 设置当前进度
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        // Example with max 100: 150 is stored as 100, and -1 throws IllegalArgumentException.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate can be called from a non-UI thread and schedules onDraw on the UI
            // thread.
            postInvalidate();
        }
    }

    /**
     * 获取圆环的颜色
     *
     * @return
     */
    public int getCricleColor() {
        return circleColor;
    }

    /**
     * 设置圆环的颜色
     *
     * @param cricleColor
     */
    public void setCricleColor(int cricleColor) {
        // This and the other color, size and width setters only store the value, so the change
        // appears on the next redraw.
        this.circleColor = cricleColor;
    }

    /**
     * 获取圆环进度条的颜色
     *
     * @return
     */
    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    /**
     * 设置进度条的颜色
     *
     * @param cricleProgressColor
     */
    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    /**
     * 获取进度字符串的颜色
     *
     * @return
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 设置进度百分比字符串的颜色
     *
     * @param textColor
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 获取进度百分比字符串的大小
     *
     * @return
     */
    public float getTextSize() {
        return textSize;
    }

    /**
     * 设置进度百分比字符串的大小
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * 获取圆环的宽度
     *
     * @return
     */
    public float getRoundWidth() {
        return roundWidth;
    }

    /**
     * 设置圆环的宽度
     *
     * @param roundWidth
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    /**
     * 进度样式：0 空心，1 实心
     */
    private int style;

}
