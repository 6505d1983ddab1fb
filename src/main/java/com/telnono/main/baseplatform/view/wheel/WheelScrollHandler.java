/*
 * Drives fling and justify animations one message at a time. Each message applies the scroller's
 * movement since the last step to the wheel and reposts itself with the same what until the
 * scroller finishes. After that, what 0 leads to justify and any other value to finishScrolling.
 */
package com.telnono.main.baseplatform.view.wheel;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler {
    final WheelView wheelView;
    WheelScrollHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void handleMessage(Message msg) {
        wheelView.scroller.computeScrollOffset();
        int currY = wheelView.scroller.getCurrY();
        // e.g. lastScrollY 115 and currY 100 give a delta of 15.
        int delta = wheelView.lastScrollY - currY;
        wheelView.lastScrollY = currY;
        if (delta != 0) {
            wheelView.doScroll(delta);
        }

        // 接近终点时直接结束滚动
        if (Math.abs(currY - wheelView.scroller.getFinalY()) < 1) {
            currY = wheelView.scroller.getFinalY();
            wheelView.scroller.forceFinished(true);
        }
        if (!wheelView.scroller.isFinished()) {
            wheelView.animationHandler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            wheelView.justify();
        } else {
            wheelView.finishScrolling();
        }
    }
}
