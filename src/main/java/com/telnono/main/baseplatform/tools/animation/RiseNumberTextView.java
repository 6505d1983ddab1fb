/*
 * Counts the text up from 0 to the number set by withNumber once start is called. It drives a
 * nineoldandroids ValueAnimator for DURATION milliseconds and hands each frame to
 * TextRiseUpdateListener. The state field blocks overlapping runs, so a new run can begin only
 * after the listener has set state back to STOPPED.
 */
package com.telnono.main.baseplatform.tools.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

import java.text.DecimalFormat;

/**
 * 数字从 0 滚动增长到目标值的 TextView：withNumber 设目标值，start 开始动画。
 */
public class RiseNumberTextView extends TextView implements NumberAnimationMarker {
    private static final int STOPPED = 0;
    private static final int RUNNING = 1;
    /**
     * 1500 ms whatever the target, so a target of 300 averages 200 per second.
     */
    private static final long DURATION = 1500;

    /** 动画状态，结束时由更新监听器置为 STOPPED */
    int state = STOPPED;
    /** 小数的显示格式 */
    DecimalFormat numberFormat = new DecimalFormat("##0.00");
    EndListener endListener;

    private int number;

    /**
     * 动画结束回调
     */
    public interface EndListener {
        void onEnd();
    }

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void withNumber(int number) {
        this.number = number;
    }

    public void setNumber(int number) {
        withNumber(number);
    }

    /**
     * 从 0 增长到目标值；动画进行中时不重新开始
     */
    public void start() {
        // A withNumber call during a run leaves that run alone; the new target is used by the next
        // start.
        if (state == RUNNING) {
            return;
        }
        state = RUNNING;
        // Every run begins at 0, and a negative target makes the animator count downward.
        ValueAnimator animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new TextRiseUpdateListener(this));
        animator.start();
    }
}
