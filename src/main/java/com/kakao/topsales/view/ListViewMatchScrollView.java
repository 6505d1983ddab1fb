/*
 * ListView that shows all its rows at once. It hands the superclass an AT_MOST height spec with a
 * very large size, so the list measures every row instead of limiting its height.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewMatchScrollView extends ListView {
    public ListViewMatchScrollView(Context context) {
        super(context);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){

        // Integer.MAX_VALUE >> 2 is the largest size that fits MeasureSpec's 30-bit size field
        // without spilling into the mode bits.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2
                        , MeasureSpec.AT_MOST));
    }

    public ListViewMatchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewMatchScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
