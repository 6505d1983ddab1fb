/*
 * ListView that reports its full content height, so an outer scroller does the scrolling instead
 * of the list.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 中的 ListView：高度展开到全部条目，由外层滚动
 */
public class ListViewWithScroll extends ListView {

    public ListViewWithScroll(Context context) {
        super(context);
    }

    public ListViewWithScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewWithScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode takes the top two bits of a MeasureSpec, so MAX_VALUE >> 2 is the largest size;
        // AT_MOST with it lets every row be measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
