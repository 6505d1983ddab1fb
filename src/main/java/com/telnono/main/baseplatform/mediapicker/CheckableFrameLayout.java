/*
 * FrameLayout that exposes a checked flag as the platform state_checked drawable state, so
 * selector backgrounds and foregrounds can show selection.
 */
package com.telnono.main.baseplatform.mediapicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class CheckableFrameLayout extends FrameLayout implements Checkable {

    private boolean checked = false;

    public CheckableFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        // One extra slot is reserved so state_checked can be merged into the array without
        // overflowing it.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            FrameLayout.mergeDrawableStates(drawableState,
                    new int[] {
                            android.R.attr.state_checked
                    });
        }
        return drawableState;
    }

    @Override
    public void setChecked(final boolean checked) {
        this.checked = checked;
        // Makes the view rebuild its drawable state, which calls onCreateDrawableState with the
        // new flag.
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        // Like setChecked, this flips the flag and then calls refreshDrawableState.
        this.checked = !this.checked;
        refreshDrawableState();
    }
}
