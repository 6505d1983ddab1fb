/*
 * ListView that grows to the full height of all its rows and never scrolls on drag.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 1.使ListView完成显示所有内容不需要滑动
 * 2.使ListView不能滑动
 */

public class FloorNumListView extends ListView {

    public FloorNumListView(Context context) {
        super(context);
    }

    public FloorNumListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public FloorNumListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits MeasureSpec's size bits. AT_MOST
        // with that size makes ListView measure every row and take their total height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >>
                2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    //屏蔽控件滑动过程中的事件传递
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Move events are consumed without reaching ListView, so the list never scrolls; down and
        // up still pass through, so row taps keep working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE){
            return true;
        }else {
            return super.onTouchEvent(ev);
        }

    }

}
