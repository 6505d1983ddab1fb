/*
 * Turns touch gestures into wheel movement: drags scroll the wheel directly, while flings start
 * the scroller and hand each later step to the wheel's scroll handler through setNextMessage.
 */
package com.telnono.main.baseplatform.view.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Wheel scrolled listener. */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;
    WheelGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Only a touch during an existing scroll is consumed; it stops the scroller and drops
        // queued animation messages.
        if (wheelView.scrollingPerformed) {
            wheelView.scroller.forceFinished(true);
            wheelView.clearMessages();
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        wheelView.startScrolling();
        // Negated because GestureDetector's distance is previous minus current.
        wheelView.doScroll((int) -distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Absolute position in pixels; e.g. item 3, height 40 and offset -5 give 115. The handler
        // measures each fling delta from this value.
        wheelView.lastScrollY = wheelView.currentItem * wheelView.getItemHeight() + wheelView.scrollingOffset;

        int maxY = (wheelView.cyclic ? Integer.MAX_VALUE : (wheelView.adapter.getItemsCount() * wheelView.getItemHeight()));
        int minY = wheelView.cyclic ? -maxY : 0;

        wheelView.scroller.fling(0, wheelView.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
        wheelView.setNextMessage(0);
        return true;
    }
}
