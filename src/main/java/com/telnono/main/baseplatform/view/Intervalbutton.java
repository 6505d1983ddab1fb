/*
 * Button that drops clicks arriving within a set interval of the last accepted click, 2000 ms by
 * default, by overriding performClick.
 */
package com.telnono.main.baseplatform.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The four-argument super constructor exists only from API level 21, and this annotation silences
 * lint for it.
 */
@SuppressLint("NewApi")
public class Intervalbutton extends Button {

    /**
     * 上次点击时间的毫秒数
     */
    private long lastClickTime = 0;
    // 设置默认时间间隔为2000毫秒
    private int intervalMillis = 2000;

    public Intervalbutton(Context context) {
        super(context);
    }

    @Override
    public boolean performClick() {
        long currentTime = System.currentTimeMillis();
        // Example with 2000 ms: a click at 10000 is accepted, one at 11500 returns false without
        // updating lastClickTime, and one at 12000 is accepted.
        if (currentTime < lastClickTime + intervalMillis) {// 防止快速点击
            return false;
        }
        lastClickTime = currentTime;
        return super.performClick();
    }

    /**
     * 设置按钮点击后不可点击的时间
     *
     * @param intervalMillis 不可点击的间隔时间（毫秒）
     */
    public void setUnableTime(int intervalMillis) {
        // Zero is allowed and turns the filter off.
        if (intervalMillis < 0) {// 不允许输入负数
            return;
        }
        this.intervalMillis = intervalMillis;
    }

    public Intervalbutton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Intervalbutton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Intervalbutton(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
