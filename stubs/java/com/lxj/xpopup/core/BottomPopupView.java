/*
 * Stand-in for XPopup (com.lxj.xpopup), which no reachable registry serves: only the members this
 * app calls. A bottom popup here is a plain FrameLayout: the first time it is attached to a window
 * it inflates the subclass's layout into itself and calls onCreate(); dismiss() removes it again.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BottomPopupView extends FrameLayout {
    private boolean created;

    public BottomPopupView(Context context) {
        super(context);
    }

    /** The layout that holds the popup's content. */
    protected abstract int getImplLayoutId();

    /** Called once, after the content layout was inflated. */
    protected void onCreate() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!created) {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
        }
    }

    /** Takes the popup off the screen. */
    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
