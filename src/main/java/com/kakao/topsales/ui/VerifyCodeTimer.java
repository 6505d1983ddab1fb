/*
 * Countdown for a verification-code button. The caller creates it with a total time and tick
 * interval, then starts it. Each tick disables the TextView and shows the remaining seconds; on
 * finish the view is re-enabled with the retry string. Text colours change only when useColor is
 * set.
 */
package com.kakao.topsales.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.kakao.topsales.R;

public class VerifyCodeTimer extends CountDownTimer {

    private TextView textView;
    private boolean useColor;
    private Context context;

    public VerifyCodeTimer(long millisInFuture, long countDownInterval,
                           TextView mTv, boolean useColor, Context mContext) {
        super(millisInFuture, countDownInterval);
        textView = mTv;
        this.useColor = useColor;
        this.context = mContext;
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        // On finish the label switches to the retry string and turns red if colouring is on.
        textView.setText(context.getResources().getString(R.string.kk_again_obtain));
        if (useColor) {
            textView.setTextColor(context.getResources().getColor(R.color.red));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division truncates, so 59,999 ms left shows as "获取中59秒".
        textView.setText("获取中" + millisUntilFinished / 1000 + "秒");
        if (useColor) {
            textView.setTextColor(context.getResources().getColor(R.color.gray666));
        }
    }

}
