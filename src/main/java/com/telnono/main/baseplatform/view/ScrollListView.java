package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 *
 * ListView 解决点击无效、焦点滚动锁定的方法
 * 由于ListView可能应用于父类控件中，使本身的点击事件被父类滑动事件捕获到，而无法触发ListView的点击事件，以及父类的Activity中出现无法弹出软键盘的现象
 * 因此自定义ListView对象
 */
public class ScrollListView extends ListView{
    //定义父类ScrollView
    ScrollView parentScrollView;
    //最大高度
    private int maxHeight ;
    /**
     * maxHeight starts at 0.
     */
    public ScrollListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * 设置是否继续滑动
     * @param b
     */
    private void setParentScrollAble(final boolean b) {
        // setParentScrollView must be called before the first touch, because this dereferences the
        // field. Passing true to the parent stops it from intercepting touches.
        parentScrollView.requestDisallowInterceptTouchEvent(!b);
    }
    /**
     * 获取最大高度
     *
     * @return
     */
    public int getMaxHeight() {
        return this.maxHeight;
    }
    /**
     * 获取父类滑动事件对象
     *
     * @return
     */
    public ScrollView getParentScrollView() {
        return this.parentScrollView;
    }
    //拦截触发事件对象
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
				/*
				 * 点击控件，触发事件时，设置ScrollView滑动事件不可点击，并设置可点击，二者之间有关联性
				 * 若在按下时，对控件可触屏； 也无效
				 */
                setParentScrollAble(false);
                break;

            case MotionEvent.ACTION_UP: // allow the scrollView to intercept
                // touch evnet
                setParentScrollAble(true);
                break;
            case MotionEvent.ACTION_MOVE:
                setParentScrollAble(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                setParentScrollAble(true);
                break;
            default:
                break;
        }
        // The interception decision itself is left to ListView.
        return super.onInterceptTouchEvent(ev);
    }
    //测量布局参数
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int expandSpec;
        // Any positive maxHeight is passed down as an AT_MOST cap.
        // Zero (the default) or a negative value keeps the parent's spec.
        if (maxHeight > 0) {
            expandSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                    MeasureSpec.AT_MOST);
        } else {
            expandSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
        //输出ListView中第一项的控件对象
        System.out.println(this.getChildAt(0));
    }
    /**
     * 设置最大高度
     *
     * @param maxHeight
     */
    public void setMaxHeight(final int maxHeight) {
        this.maxHeight = maxHeight;
    }
    /**
     * 设置ScrollView
     *
     * @param parentScrollView
     */
    public void setParentScrollView(final ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }
}
