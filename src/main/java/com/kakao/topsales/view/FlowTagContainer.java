/*
 * Wrapping tag layout: children are placed left to right and start a new row when the next one
 * would cross the right padding. onMeasure gives each child at least a third of the content width,
 * less two spacings, and totals the height. onLayout repeats the same wrapping with the measured
 * sizes. Spacing comes from XML attributes, and children can be added directly or built from a
 * BaseAdapter that rebuilds them on every data change.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnono.main.baseplatform.R;

public class FlowTagContainer extends ViewGroup {

    /**
     * 条目垂直间距
     */
    private int verticalSpacing;

    /**
     * 条目水平间距
     */
    private int horizontalSpacing;

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public FlowTagContainer(Context context) {
        super(context);
        readAttributes(context, null, 0);
    }

    /**
     * Places children using the measured widths from onMeasure, which already include the
     * one-third minimum, so the rows match the measured height. GONE children take no space.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 父容器宽
        final int myWidth = r - l;
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        int paddingRight = getPaddingRight();

        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                //如果该item隐藏
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            // 判定是否换行摆放
            if (childLeft + width + paddingRight > myWidth) {
                childLeft = getPaddingLeft();
                childTop += verticalSpacing + lineHeight;
                lineHeight = height;
            }
            lineHeight = Math.max(height, lineHeight);
            // 摆放子View
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
            childLeft += width + horizontalSpacing;
        }
    }

    /**
     * @param widthMeasureSpec  宽度测量规格
     * @param heightMeasureSpec 高度测量规格
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize(0, ...) returns the spec size only for EXACTLY; AT_MOST and UNSPECIFIED give
        // 0, so the container needs a fixed or match_parent width.
        int sizeWidth = resolveSize(0, widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int lineLeft = paddingLeft;
        int lineTop = paddingTop;
        int lineHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            final View childView = getChildAt(i);
            LayoutParams lp = childView.getLayoutParams();
            // 一行三个条目时的约定宽度
            int childWidth = (sizeWidth - paddingLeft - paddingRight - horizontalSpacing * 2) / 3;

            // 每个孩子测量他的长宽
            childView.measure(
                    getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, lp.height));

            // 得到child的布局长宽
            int cHeight = childView.getMeasuredHeight();
            int cWidth = childView.getMeasuredWidth();

            //如果孩子的宽度小于约定的宽度，就强行扩展到约定的宽度
            if (cWidth < childWidth) {
                // Narrow children are remeasured at exactly the minimum width, keeping their
                // measured height; wider children keep their own width.
                childView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cHeight, MeasureSpec.EXACTLY));
            } else {
                childWidth = cWidth;
            }

            //转到下一行
            if (lineLeft + childWidth + paddingRight > sizeWidth) {
                lineTop += verticalSpacing + lineHeight;
                lineHeight = cHeight;
                lineLeft = paddingLeft;
            }
            lineHeight = Math.max(cHeight, lineHeight);
            lineLeft += childWidth + horizontalSpacing;
        }

        // The height is the last row's top, plus its tallest child, plus bottom padding, resolved
        // against the parent's height spec.
        setMeasuredDimension(sizeWidth, resolveSize(lineTop + lineHeight + paddingBottom, heightMeasureSpec));
    }

    /**
     * Reads the first two entries of the FlowTagContainer styleable by index; the defaults 5 and
     * 10 are pixels, not dp. recycle sits in finally, so the TypedArray is released even if a read
     * throws.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable
                .FlowTagContainer);
        try {
            verticalSpacing = a.getDimensionPixelSize(0, 5);
            horizontalSpacing = a.getDimensionPixelSize(1, 10);
        } finally {
            a.recycle();
        }
    }

    public FlowTagContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public FlowTagContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    private BaseAdapter adapter;
    private FlowTagAdapterObserver observer;

    /**
     * A null adapter is ignored. Otherwise the single observer moves from the old adapter to the
     * new one and the children are rebuilt at once.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (adapter != null && this.adapter != null && this.observer != null) {
            this.adapter.unregisterDataSetObserver(this.observer);
        }
        if (adapter != null) {
            this.adapter = adapter;
            if (this.observer == null) {
                this.observer = new FlowTagAdapterObserver();
            }
            this.adapter.registerDataSetObserver(this.observer);
            refreshViews();
        }
    }

    /**
     * 刷新数据 添加到列表中
     */
    private void refreshViews() {
        if (adapter == null) {
            return;
        }
        removeAllViews();
        for (int idx = 0; idx < adapter.getCount(); idx++) {
            View itemView = adapter.getView(idx, null, null);
            if (itemClickListener != null) {
                itemView.setOnClickListener(new FlowTagClickListener(this, idx));
            }
            addView(itemView);
        }
    }

    public interface FlowTagItemClickListener {
        public void onItemClick(FlowTagContainer parent, int position);
    }

    FlowTagItemClickListener itemClickListener;

    public void setOnItemClickListener(FlowTagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class FlowTagAdapterObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            refreshViews();
        }

        @Override
        public void onInvalidated() {
            // Invalidation does not rebuild the children.
            super.onInvalidated();
        }
    }
}
