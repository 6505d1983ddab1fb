/*
 * Lets the user pull the content down past the top of a ScrollView. dispatchTouchEvent resets the
 * pull state on every finger-down. While the view is scrolled to the top, onTouchEvent moves the
 * pull target by half the finger distance. On release the target animates back and, if the pull
 * was long enough, notifyRelease calls the listener.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可下拉的 ScrollView：滚动到顶部后继续下拉，内容（setScrollContainer 指定的视图，默认是第一个子视图）
 * 以一半的距离随手指下移；松手时若拉过 getHeadHeight()，回调 setBackListener 设置的监听，然后内容弹回。
 * dampEnabled、pullEnabled、showBackground 任一为 false 时不能下拉。
 */
public class DampView extends ScrollView {
    /** 松手时的回弹时长（毫秒） */
    private static final long RESTORE_DURATION = 200;

    public boolean dampEnabled = true;
    public boolean pullEnabled = true;
    public boolean showBackground = true;

    private View scrollContainer;
    private DampListener listener;
    /**
     * 80dp; at density 3 that is a 240px offset, which takes 480px of finger travel.
     */
    private final int headHeight;

    private float downY;
    private boolean pulling;
    /**
     * Current translation of the pull target, half of the finger distance.
     */
    private float pullOffset;

    /**
     * 下拉松手的回调
     */
    public interface DampListener {
        default void onRefresh() {
        }

        default void onDampRelease() {
        }
    }

    /**
     * 下拉松手时的返回回调
     */
    public interface BackListener extends DampListener {
        default void back() {
        }

        default void toBackView() {
        }
    }

    public DampView(Context context) {
        this(context, null);
    }

    public DampView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public DampView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headHeight = (int) (80 * context.getResources().getDisplayMetrics().density);
        // Turns off the platform overscroll effect, so only the pull translation shows.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 下拉时移动的视图
     */
    public void setScrollContainer(View view) {
        this.scrollContainer = view;
    }

    public void setBackListener(DampListener listener) {
        this.listener = listener;
    }

    /**
     * 触发回调所需的下拉距离（像素）
     */
    public int getHeadHeight() {
        return headHeight;
    }

    /**
     * 设置可滚动内容的总高度（第一个子视图的最小高度）
     */
    public void setTotalHeight(int height) {
        if (getChildCount() > 0) {
            getChildAt(0).setMinimumHeight(height);
            requestLayout();
        }
    }

    private View getPullTarget() {
        if (scrollContainer != null) {
            return scrollContainer;
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPull() {
        return dampEnabled && pullEnabled && showBackground && getPullTarget() != null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Reset here because dispatchTouchEvent sees every event, including a DOWN that a
            // child consumes before onTouchEvent would get it.
            downY = ev.getY();
            pulling = false;
            pullOffset = 0;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // While the content is still scrolling, the start point follows the finger, so the
                // pull distance is measured from where the top was reached.
                if (!pulling && getScrollY() != 0) {
                    downY = ev.getY();
                }
                float dy = ev.getY() - downY;
                if ((pulling || getScrollY() == 0) && dy > 0 && canPull()) {
                    pulling = true;
                    // A 200px finger move gives a 100px offset.
                    pullOffset = dy / 2;
                    getPullTarget().setTranslationY(pullOffset);
                    // Consumed so that ScrollView does not also scroll.
                    return true;
                }
                // The finger moved back above the start point, so the offset is dropped and
                // ScrollView scrolls normally.
                if (pulling) {
                    pulling = false;
                    pullOffset = 0;
                    getPullTarget().setTranslationY(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    // Read before pullOffset is cleared below.
                    boolean reached = pullOffset >= headHeight;
                    pulling = false;
                    pullOffset = 0;
                    getPullTarget().animate().translationY(0).setDuration(RESTORE_DURATION).start();
                    // A cancelled gesture still springs back but never notifies.
                    if (reached && ev.getAction() == MotionEvent.ACTION_UP) {
                        notifyRelease();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void notifyRelease() {
        if (listener == null) {
            return;
        }
        // Both DampListener hooks run before the BackListener ones, in this order.
        listener.onRefresh();
        listener.onDampRelease();
        if (listener instanceof BackListener) {
            ((BackListener) listener).back();
            ((BackListener) listener).toBackView();
        }
    }
}
