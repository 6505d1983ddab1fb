/*
 * Horizontal adapter view that keeps only the children overlapping the visible width and reuses
 * the removed ones. Each onLayout takes the target offset nextX, from the Scroller while it runs,
 * and clamps it to 0..maxX. With dx = currentX - nextX it removes children that leave the screen,
 * adds new ones at either edge and lays them out from displayOffset, then stores nextX as
 * currentX. onFling feeds the Scroller and onDown stops it. A data change makes the next layout
 * rebuild the children at the same offset.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向列表。只保留可见的子视图：leftViewIndex 是左侧第一个已移出的位置，rightViewIndex 是右侧
 * 下一个待加入的位置；移出屏幕的子视图回收后给新位置复用。滚动位置为 currentX（已布局）与 nextX（目标）。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    int leftViewIndex = -1;
    private int rightViewIndex = 0;
    private int currentX;
    int nextX;
    /**
     * Unknown until the last item has been added; it stays MAX_VALUE until then, so scrolling
     * right is not clamped early.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * Left coordinate of the first child; it goes negative as the content scrolls left.
     */
    private int displayOffset = 0;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Views removed from either edge are passed to getView as convertView; poll returns null when
     * the queue is empty.
     */
    private final Queue<View> removedViewQueue = new LinkedList<View>();
    OnItemSelectedListener onItemSelectedListener;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;
    /**
     * When true, the next onLayout drops all children and refills them at the old offset.
     */
    boolean dataChanged = false;
    private final DataSetObserver dataObserver = new HorizontalListViewDataObserver(this);

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalListViewGestureListener(this));
        resetState();
    }

    private synchronized void resetState() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Stops the old adapter's changes from reaching this view.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    /**
     * 不支持按位置选中，条目宽度可以各不相同
     */
    @Override
    public void setSelection(int position) {
    }

    /**
     * 清空子视图，回到最左端
     */
    synchronized void reset() {
        resetState();
        removeAllViewsInLayout();
        requestLayout();
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Default params make each child as wide as its content and full height.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        // AT_MOST lets each child be narrower than the view, so item widths may differ.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }

        if (dataChanged) {
            // Rebuilding from item 0 with currentX 0 and nextX at the old offset makes dx equal to
            // minus the old offset, so the new children are shifted back to where the content was.
            int oldCurrentX = currentX;
            resetState();
            removeAllViewsInLayout();
            nextX = oldCurrentX;
            dataChanged = false;
        }

        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }

        // Positive when moving toward the left end; currentX 300 and nextX 350 give dx -50, so
        // children move 50px left.
        int dx = currentX - nextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;

        // Only posted while the scroller runs; clamping at either end force-finishes it, which
        // ends the posts.
        if (!scroller.isFinished()) {
            post(new HorizontalListViewLayoutRunnable(this));
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        // Edges are in current coordinates, and dx is added in each check to test where they will
        // be after this pass.
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);

        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // Content end relative to the scroll origin, minus one screen: at currentX 0, a
                // right edge of 1500 in a 1080px view gives maxX 420, and narrower content clamps
                // to 0.
                maxX = currentX + rightEdge - getWidth();
            }
            if (maxX < 0) {
                maxX = 0;
            }
            rightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            // Keeps displayOffset at the left of the new first child, including its paddingRight
            // gap.
            displayOffset -= child.getMeasuredWidth() + child.getPaddingRight();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            // The next child now starts where this one ended, so the offset advances by this
            // child's width plus its paddingRight.
            displayOffset += child.getMeasuredWidth() + child.getPaddingRight();
            removedViewQueue.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removedViewQueue.offer(child);
            removeViewInLayout(child);
            // Removed from the right, so this index becomes the next one to add again.
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                // Each child's paddingRight also acts as the gap to the next child, matching the
                // displayOffset bookkeeping.
                left += childWidth + child.getPaddingRight();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // Runs after the children, so the gesture detector sees every event even when a child
        // handled it; the two results are OR-ed.
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // Velocity is negated because a leftward fling has negative velocity but must increase
            // x, and the range is 0..maxX. Synchronized with onLayout so that starting a fling and
            // a layout pass do not overlap.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    boolean onDown(MotionEvent e) {
        // A new touch stops any running fling at its current position.
        scroller.forceFinished(true);
        return true;
    }
}
