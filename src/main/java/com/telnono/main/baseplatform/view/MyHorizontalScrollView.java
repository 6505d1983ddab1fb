/*
 * Horizontal scroll view that records the finger's down and release positions and the scroll
 * offset at release, so getOffset can compute a target one page width to either side.
 * onScrollChanged forwards each scroll change to an optional OnScrollListener. On horizontal
 * movement it also re-posts a ScrollTapRunnable with a 200 ms delay. onTouchEvent updates the
 * touch fields and reports onScrollStopped on release after a drag, when isDragging is false.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

    public MyHorizontalScrollView(Context context) {
        this(context, null, 0);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs,
            int defStyleAttr) {

        super(context, attrs, defStyleAttr);

    }

    public static interface OnScrollListener {
        public void onScrolled(MyHorizontalScrollView view, int x, int y,
                int oldX, int oldY);

        public void onScrollStopped(MyHorizontalScrollView view);
    }

    /**
     * Width of one page in pixels, fixed at 800 and used only by getOffset.
     */
    private int pageWidth = 800;

    private float downX;

    private float X;

    private int scrollXAtRelease;

    private int moveDistance;

    public int getOffset() {// 默认移动的offset
        getScrollX();
        // 根据滑动方向，在松手时的滚动位置上加减一页宽度
        if (X > downX) {
            // These values are set on ACTION_UP. Example: down at 100, release at 300 and a scroll
            // of 400 at release give moveDistance 200 and a result of 1200. The mirror drag gives
            // -400, and a release at the down point returns 400.
            if (moveDistance > 0) {
                return scrollXAtRelease + pageWidth;
            } else {
                return scrollXAtRelease;
            }

        } else {
            if (moveDistance > 0) {
                return scrollXAtRelease - pageWidth;
            } else {
                return scrollXAtRelease;
            }
        }

    }

    public OnScrollListener getOnScrollListener() {
        return scrollListener;
    }

    OnScrollListener scrollListener;

    boolean isDragging, wasDragged;
    Runnable scrollEndRunnable;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each horizontal change cancels the pending runnable and posts a new one, so it runs only
        // after 200 ms with no horizontal change.
        if (Math.abs(oldl - l) > 0) {
            if (scrollEndRunnable != null) {
                removeCallbacks(scrollEndRunnable);
            }
            scrollEndRunnable = new ScrollTapRunnable(this);
            postDelayed(scrollEndRunnable, 200);
        }
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getAction is not masked, so pointer-down and pointer-up events carry index bits and fall
        // into default.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                X = ev.getX();
                downX = X;
                break;

            case MotionEvent.ACTION_UP:
                if (wasDragged) {
                    if (!isDragging) {
                        if (scrollListener != null) {
                            scrollListener.onScrollStopped(this);
                        }
                    }
                }
                wasDragged = false;
                X = ev.getX();
                // The distance is absolute, so getOffset takes the direction from comparing X with
                // downX.
                moveDistance = (int) Math.abs(downX - X);
                scrollXAtRelease = getScrollX(); // 获取松手时的滚动距离

                break;
            case MotionEvent.ACTION_MOVE:
                wasDragged = true;
                X = ev.getX();
                isDragging = true;
                break;

            default:
                break;
        }
        // Calling super keeps the normal scrolling and flinging behavior.
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

}
