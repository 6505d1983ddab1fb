/*
 * Shows a white-on-red counter as a rounded TextView, placed in a layout or laid over an ImageView
 * by setTargetView. All constructors chain into the three-argument one, which sets the text style,
 * padding and a default background. The two setBadgeCount overloads differ in whether they change
 * visibility.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 数字角标。可放在布局中，也可用 setTargetView 贴到一个 ImageView 的右上角。
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A new view normally has no params yet, so these top-right FrameLayout params apply when
        // the badge is added by code, as setTargetView does.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        }
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        // Applies only when no background came from attributes or style; 8 dp at density 2.0 gives
        // a 16 px radius and a 32 px minimum size.
        if (getBackground() == null) {
            setBackground((int) (8 * getResources().getDisplayMetrics().density), Color.RED);
        }
    }

    /**
     * 圆角背景
     *
     * @param radius 圆角半径（像素）
     * @param color  背景色
     */
    public void setBackground(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        setBackground(drawable);
        // A minimum size of twice the radius makes a one-digit badge a circle and an empty badge a
        // dot.
        setMinWidth(radius * 2);
        setMinHeight(radius * 2);
    }

    /**
     * 数字大于 0 时显示数字，否则显示为一个空的圆点
     */
    public void setBadgeCount(int count) {
        // Visibility is left as it is, so a badge hidden by the String overload stays hidden here.
        setText(count > 0 ? String.valueOf(count) : "");
    }

    /**
     * 文字为空或 "0" 时隐藏，否则显示
     */
    public void setBadgeCount(String count) {
        setText(count);
        if (count == null || count.length() == 0 || "0".equals(count)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * 把角标放到 target 的右上角：target 不在 FrameLayout 中时，用一个 FrameLayout 替换它的位置再把它放进去
     */
    public void setTargetView(ImageView target) {
        ViewParent current = getParent();
        if (current instanceof ViewGroup) {
            // After a wrap the badge already shares the target's parent, so a repeat call changes
            // nothing.
            if (current == target.getParent()) {
                return;
            }
            ((ViewGroup) current).removeView(this);
        }
        ViewParent parent = target.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            // The index and params are read before removal, so the container takes the target's
            // exact slot and size rules.
            int index = parentGroup.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parentGroup.removeView(target);

            FrameLayout container = new FrameLayout(getContext());
            parentGroup.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Added after the target, so the badge draws on top of it.
            container.addView(this);
        }
    }
}
