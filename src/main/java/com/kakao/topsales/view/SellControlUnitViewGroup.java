/*
 * ViewGroup that lines up its children left to right in a single row. onMeasure measures each
 * child with the group's own specs and adds up their widths. onLayout then moves x along by each
 * earlier child's measured width and offsets every child by its left and top margins. Children
 * need MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SellControlUnitViewGroup extends ViewGroup {
    public SellControlUnitViewGroup(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int currentX = 0;
        for (int i = 0; i < childCount; i++) {
            if (i > 0) {
                // The advance uses only measured widths, not margins. With widths 50 and 40 and a
                // left margin of 10 on the first child, the first spans 10 to 60 and the second
                // starts at 50.
                currentX += getChildAt(i - 1).getMeasuredWidth();
            }

            View child = getChildAt(i);
            LayoutParams layoutParams = child.getLayoutParams();
            // The cast throws for a child whose params are not MarginLayoutParams.
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;

            int left = currentX + marginLayoutParams.leftMargin;
            int right = left + child.getMeasuredWidth();
            int top = marginLayoutParams.topMargin;
            int bottom = top + child.getMeasuredHeight();

            child.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional size, which the setMeasuredDimension call below
        // replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int finalWidth = 0;
        int wrapWidth = 0;
        int wrapHeight = 0;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured against the full parent specs, not against the width still
            // left.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            wrapWidth += child.getMeasuredWidth();
        }

        // Width is the spec size under EXACTLY and otherwise the sum of the child widths, so
        // children of 50 and 40 give 90. Height is always the spec size, even under UNSPECIFIED.
        finalWidth = widthMode == MeasureSpec.EXACTLY ? width : wrapWidth;
        wrapHeight = height;

        setMeasuredDimension(finalWidth, wrapHeight);
    }

    public SellControlUnitViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public SellControlUnitViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
