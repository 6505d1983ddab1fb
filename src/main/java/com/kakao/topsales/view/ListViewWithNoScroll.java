/*
 * ListView that measures to the full height of all its rows and swallows move events. The list
 * itself never scrolls, while taps and other events still reach the normal handling.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ListViewWithNoScroll extends ListView {
    public ListViewWithNoScroll(Context context) {
        super(context);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2
                        , MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev){
        // ACTION_MOVE is reported as consumed without being passed on; every other action goes to
        // ListView as usual.
        return ev.getAction() == MotionEvent.ACTION_MOVE || super.onTouchEvent(ev);
    }

    public ListViewWithNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewWithNoScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
