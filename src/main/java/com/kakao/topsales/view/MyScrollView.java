/*
 * ScrollView that passes each scroll position change to a single optional ScrollListener after the
 * superclass has handled it. Setting a listener replaces the previous one, and setting null stops
 * the callbacks.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private ScrollListener scrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int ol, int ot) {
        super.onScrollChanged(l, t, ol, ot);
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, ol, ot);
        }
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface ScrollListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets; ol and ot are the previous
         * ones.
         */
        void onScroll(int l, int t, int ol, int ot);
    }
}
