/*
 * Counts down on a TextView acting as a button: each tick disables it and shows the seconds left,
 * and finishing re-enables it with the retry label. If tag is set, the text also turns grey while
 * counting and red at the end; counting begins only on the inherited start().
 */
package com.kakao.topsales.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.kakao.topsales.R;

/**
 * 倒计时工具类
 */
public class CountDownUtils extends CountDownTimer {

    private TextView button;
    private boolean tag;
    private Context context;

    /**
     * @param millisInFuture    总时间
     * @param countDownInterval 间隔时间
     */
    public CountDownUtils(long millisInFuture, long countDownInterval,
                          TextView button, boolean tag, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.tag = tag;
        this.context = context;
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(context.getResources().getString(R.string.kk_again_obtain));
        if (tag) {
            button.setTextColor(context.getResources()
                    .getColor(R.color.red_f46610));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division drops the remainder, so 4500 ms left shows as 4 seconds.
        button.setText("获取中" + millisUntilFinished / 1000 + "秒");
        if (tag) {
            button.setTextColor(context.getResources().getColor(R.color.gray666));
        }
    }

}
