/*
 * Shows a clear icon at the right end of an EditText only while it has focus and holds text, and
 * empties the text when a tap lifts inside that icon. The icon's visibility is driven from
 * onFocusChanged and onTextChanged, which share the hasFocus flag. The touch check relies on the
 * right compound drawable being present only while the icon is visible.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击图标清空内容。
 * 图标取布局中设置的 drawableRight，未设置时用系统的删除图标。
 */
public class ClearEditText extends EditText {
    private Drawable clearDrawable;
    /**
     * Last focus state from onFocusChanged, read by onTextChanged.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_delete);
        }
        // Bounds are required because setCompoundDrawables draws each drawable with its own
        // bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the icon is currently shown, so taps are ignored while
        // it is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from the start of the right compound padding to the inner edge of
            // the plain right padding, which covers the icon and its drawable padding.
            int left = getWidth() - getTotalPaddingRight();
            int right = getWidth() - getPaddingRight();
            if (event.getX() > left && event.getX() < right) {
                setText("");
            }
        }
        // The event still reaches EditText, so cursor and focus handling go on after clearing.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        setClearIconVisible(focused && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept; only the right slot is swapped.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 父类构造过程中也会调用，此时图标尚未准备好
        if (clearDrawable != null) {
            setClearIconVisible(hasFocus && text.length() > 0);
        }
    }
}
