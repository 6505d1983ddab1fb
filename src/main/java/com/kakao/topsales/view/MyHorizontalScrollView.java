/*
 * A HorizontalScrollView that reports every scroll position change to a single listener, passing
 * the current and previous offsets.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

    private OnScrollListener scrollListener;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The framework handler runs first; the listener is called only when one is set.
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollListener) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public interface OnScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    /**
     * Told the horizontal scroll offset and whether it was clamped at an edge.
     */
    public interface OnScrollToXListener {
        void onScrollXListener(int scrollX, boolean clampedX);
    }

}
