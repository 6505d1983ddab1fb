/*
 * A SwipeRefreshLayout whose scroll-up check can be handed to a callback instead of the default
 * test on the child.
 */
package com.alvevan.webview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class BrowserSwipeRefreshLayout extends SwipeRefreshLayout {

    private CanChildScrollUpCallback canChildScrollUpCallback;

    public BrowserSwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * A set callback's answer wins; returning true lets the child keep scrolling and stops a
     * refresh from starting. Without a callback, the default check runs.
     */
    @Override
    public boolean canChildScrollUp() {
        if (canChildScrollUpCallback != null) {
            return canChildScrollUpCallback.canScrollUp();
        }
        return super.canChildScrollUp();
    }

    /**
     * Passing null restores the default check.
     */
    public void setCanChildScrollUpCallback(CanChildScrollUpCallback canChildScrollUpCallback) {
        this.canChildScrollUpCallback = canChildScrollUpCallback;
    }

    public interface CanChildScrollUpCallback {
        boolean canScrollUp();
    }

    public BrowserSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
