/*
 * A ScrollView that intercepts touches only for scrolls that begin mostly vertical, so mostly
 * horizontal drags pass to its children. A GestureDetector judges each scroll step, and once a
 * step is more horizontal than vertical the flag stays false until the finger lifts.
 */
package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 拦截竖直滚动
 */
public class MyScrollView extends ScrollView {
    private GestureDetector gestureDetector;
    /**
     * Latched false on the first horizontal-dominant step; reset only on ACTION_UP.
     */
    private boolean allowVerticalScroll = true;


    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (allowVerticalScroll) {
                // A step with distanceX 12 and distanceY 5 turns the flag off; distanceX 3 and
                // distanceY 8 keeps it on.
                if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                    allowVerticalScroll = true;
                } else {
                    allowVerticalScroll = false;
                }
            }
            return allowVerticalScroll;
        }
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(new ScrollGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:

                allowVerticalScroll = true;
                break;
        }
        // Interception needs both ScrollView's own decision and the detector's vertical verdict.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }
}
