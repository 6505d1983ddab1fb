/*
 * Draws a vertical picker: rows from the adapter are stacked around currentItem, shifted by
 * scrollingOffset pixels and faded with their distance from the centre row, which is framed by two
 * lines. Touches go to the gesture detector. doScroll adds drag distance to scrollingOffset and
 * turns each whole row passed into a change of currentItem. justify starts a scroller run towards
 * the nearest row and queues a handler message for it. scroller, lastScrollY, scrollingOffset and
 * scrollingPerformed are package-visible state shared with the helper objects built in the
 * constructor.
 */
package com.telnono.main.baseplatform.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * 竖直滚轮选择器。显示 visibleItems 行，中间一行为当前项；拖动或甩动后自动对齐到最近的一项。
 * 滚动动画由 WheelScrollHandler 驱动：消息 0 为甩动，结束后对齐；消息 1 为对齐，结束后停止。
 */
public class WheelView extends View {
    /** 对齐时小于此距离（像素）直接结束 */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;
    /**
     * Length of a justify run, in milliseconds as Scroller takes it.
     */
    private static final int SCROLLING_DURATION = 400;
    /**
     * Message codes for animationHandler; setNextMessage clears both codes before it sends one.
     */
    private static final int MESSAGE_SCROLL = 0;
    private static final int MESSAGE_JUSTIFY = 1;

    WheelAdapter adapter;
    int currentItem = 0;
    boolean cyclic = false;
    private int visibleItems = 5;
    /**
     * Stays 0 until the first measure; getItemHeight falls back to defaultItemHeight until then.
     */
    private int itemHeight = 0;

    Scroller scroller;
    int lastScrollY;
    /**
     * Pixel shift of the rows from their resting place; a positive value moves them down, bringing
     * earlier items towards the centre.
     */
    int scrollingOffset;
    boolean scrollingPerformed;
    Handler animationHandler;
    private GestureDetector gestureDetector;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int defaultItemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        animationHandler = new WheelScrollHandler(this);

        float density = getResources().getDisplayMetrics().density;
        defaultItemHeight = (int) (40 * density);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        linePaint.setColor(0xFFDDDDDD);
        // Keeps the lines at least 1 px wide even on low-density screens.
        linePaint.setStrokeWidth(Math.max(1, density));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter starts with the rows at rest; currentItem is kept.
        scrollingOffset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 选中某项；非循环时超出范围的下标被忽略
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (cyclic) {
                // Floor modulo also wraps negatives: with count 10, index -11 gives (-1 + 10) % 10
                // = 9, and 23 gives 3.
                index = ((index % count) + count) % count;
            } else {
                return;
            }
        }
        if (index != currentItem) {
            // Jumping drops any partial drag, so the chosen row sits exactly in the centre.
            scrollingOffset = 0;
            currentItem = index;
            invalidate();
        }
    }

    int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        return defaultItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        // An exact height is split evenly: 300 px over 5 rows gives 60 px rows, and any remainder
        // is unused.
        if (heightMode == MeasureSpec.EXACTLY && visibleItems > 0) {
            height = heightSize;
            itemHeight = heightSize / visibleItems;
        } else {
            // Otherwise rows are 40dp and the view asks for all of them plus padding, capped by an
            // AT_MOST limit; 0 visible rows also lands here.
            itemHeight = defaultItemHeight;
            height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;

        // The lines bound the centre row's band and are drawn even when there are no items.
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, linePaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, linePaint);

        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        // Draws one row beyond each visible edge: 5 visible rows give half 3 and seven rows drawn,
        // so rows sliding in during a drag are already drawn.
        int half = visibleItems / 2 + 1;
        Paint.FontMetrics fm = itemPaint.getFontMetrics();
        // Shifts the baseline so the glyphs are centred on y; ascent is negative.
        float textOffset = -(fm.ascent + fm.descent) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * h + scrollingOffset;
            // Fades by distance from the centre: with h 60 and half 3 the scale is 210 px, so a
            // row 120 px away gets 1 - 0.571 and alpha 109; the floor of 0.2 gives alpha 51.
            float distance = Math.abs(y - centerY) / (h * (half + 0.5f));
            int alpha = (int) (255 * Math.max(0.2f, 1f - distance));
            itemPaint.setColor(Color.argb(alpha, 0x33, 0x33, 0x33));
            canvas.drawText(text, centerX, y + textOffset, itemPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        // When the detector's onTouchEvent returns false on a release, the wheel snaps to the
        // nearest row.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    /**
     * 移动 delta 像素，越过整行时换当前项
     */
    void doScroll(int delta) {
        scrollingOffset += delta;
        int h = getItemHeight();
        // Integer division truncates towards zero, so only whole rows count: offset 70 with h 60
        // is one row, and -70 is minus one.
        int count = scrollingOffset / h;
        // Rows moved down bring earlier items to the centre, so the index goes back: currentItem 5
        // with count 1 gives 4.
        int pos = currentItem - count;
        int itemsCount = adapter.getItemsCount();
        if (cyclic && itemsCount > 0) {
            pos = ((pos % itemsCount) + itemsCount) % itemsCount;
        } else if (pos < 0) {
            // At the first item the step is undone: count becomes currentItem, so pos stays 0 and
            // the whole excess offset is clamped below.
            count = currentItem;
            pos = 0;
        } else if (pos >= itemsCount) {
            // Chosen so that currentItem - count equals the last index, which keeps the leftover
            // offset for the clamp.
            count = currentItem - itemsCount + 1;
            pos = itemsCount - 1;
        }

        int offset = scrollingOffset;
        if (pos != currentItem) {
            currentItem = pos;
        }
        // Removes the rows that became index changes: 70 - 1 × 60 leaves 10.
        scrollingOffset = offset - count * h;
        if (!cyclic) {
            // 两端最多拉出一行，松手后由 justify 拉回
            scrollingOffset = Math.max(-h, Math.min(h, scrollingOffset));
        }
        invalidate();
    }

    void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
        }
    }

    void finishScrolling() {
        if (scrollingPerformed) {
            scrollingPerformed = false;
        }
        // Redraws even when no scroll was flagged.
        invalidate();
    }

    /**
     * 对齐到最近的一项
     */
    void justify() {
        if (adapter == null) {
            return;
        }
        // The scroller run below starts at y 0, so the last read position starts there too.
        lastScrollY = 0;
        int offset = scrollingOffset;
        int h = getItemHeight();
        // An offset above 0 needs an earlier item to move onto; an offset below 0 needs a later
        // one.
        boolean canMove = offset > 0 ? currentItem > 0 : currentItem < adapter.getItemsCount() - 1;
        // Past half a row, and with a neighbour to reach, the target moves to the next row: offset
        // 40 with h 60 becomes -20. Within half a row, the target is the row already centred.
        if ((cyclic || canMove) && Math.abs((float) offset) > h / 2f) {
            if (offset < 0) {
                offset += h;
            } else {
                offset -= h;
            }
        }
        // Gaps of 1 px or less end the scroll without animating.
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            setNextMessage(MESSAGE_JUSTIFY);
        } else {
            finishScrolling();
        }
    }

    void clearMessages() {
        animationHandler.removeMessages(MESSAGE_SCROLL);
        animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    void setNextMessage(int message) {
        // Pending messages of either kind are dropped, so only the newest step is queued.
        clearMessages();
        animationHandler.sendEmptyMessage(message);
    }
}
