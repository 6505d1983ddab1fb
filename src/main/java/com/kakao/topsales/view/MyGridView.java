/*
 * A GridView that measures tall enough for all its rows, so it fits inside a scrolling parent, and
 * that keeps every touch for itself.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //重写onMeasure方法
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A size that fits the 30-bit field, together with AT_MOST, lets GridView report the full
        // height of all rows.
        int expectSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expectSpec);
    }

    //拦截所有触摸事件，子项不再接收
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception starts at ACTION_DOWN, so child click listeners never fire.
        return true;
    }

}
