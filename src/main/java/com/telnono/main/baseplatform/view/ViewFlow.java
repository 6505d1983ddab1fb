/*
 * Holds at most one child, the adapter's view for currentIndex, sized to fill the view. setAdapter
 * clears the child and registers globalLayoutListener on the ViewTreeObserver. setSelection swaps
 * in the view for a clamped index and reuses the old child as convertView. onMeasure and onLayout
 * stretch every child to the view's own size, placed at the top-left.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 一次显示适配器中一项的视图。设置适配器后，首次布局完成时（SelectionRestorer）显示 currentIndex 项。
 */
public class ViewFlow extends AdapterView<Adapter> {
    private Adapter adapter;
    /**
     * Index of the shown item; setSelection keeps it within 0..count-1.
     */
    int currentIndex = 0;
    final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new SelectionRestorer(this);

    /**
     * 滚动回调
     */
    public interface ViewFlowScrollListener {
        void onViewFlowScroll(int h, int v, int oldh, int oldv);
    }

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViewsInLayout();
        if (adapter != null) {
            // Registered only when there is an adapter; with null the view simply stays empty.
            getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * 显示第 position 项，超出范围时取最近的一项
     */
    @Override
    public void setSelection(int position) {
        // With no items nothing changes, so currentIndex and any child stay as they were.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // With 5 items, position 7 gives 4 and -2 gives 0.
        currentIndex = Math.max(0, Math.min(position, adapter.getCount() - 1));
        // Taken before removal so the adapter can rebind it instead of creating a new view.
        View recycled = getChildCount() > 0 ? getChildAt(0) : null;
        removeAllViewsInLayout();
        View child = adapter.getView(currentIndex, recycled, this);
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, 0, params, true);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children get exactly the size this view measured, so each one fills it.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }
}
