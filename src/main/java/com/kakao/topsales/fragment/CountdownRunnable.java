/*
 * Ticks the countdown for visitors awaiting location confirmation, once per second through the
 * owning fragment's handler. Each run queues the next tick while autoRefresh is set. It then
 * decrements the time of each customer that is waiting and not outflowed, drops those whose time
 * is used up, and refreshes the adapter.
 */
package com.kakao.topsales.fragment;

import com.kakao.topsales.vo.DefineCustomer;
import com.telnono.main.baseplatform.util.DateUtil2;

import java.util.Iterator;

/**
 * 待有效位置访客列表 - 倒计时
 * 
 */
class CountdownRunnable implements Runnable {
    final DefineCustomerFragment owner;

    CountdownRunnable(DefineCustomerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner.refreshTask is this runnable, so this keeps a one-second loop; clearing
        // autoRefresh stops it at the next run.
        if (owner.autoRefresh) {
            owner.handler.postDelayed(owner.refreshTask, 1000L);
        } else {
            owner.handler.removeCallbacks(owner.refreshTask);
        }
        if (owner.adapter.getItems() != null) {
            Iterator<DefineCustomer> iterator = owner.adapter.getItems().iterator();
            while (iterator.hasNext()) {
                DefineCustomer define = iterator.next();
                if (define.isF_IsWaitConfirm() && !define.isF_IsOutflow()) {

                    String countdownTime = define.getCountdownTime();
                    // Example: if the stored text yields 61 seconds, the decrement gives 60, and
                    // the new text is "01:00".
                    int seconds = DateUtil2.countdownSeconds(countdownTime);
                    seconds--;
                    // Removal goes through the iterator so the list can shrink during the walk; a
                    // customer is dropped when 0 seconds were left before this tick.
                    if (seconds < 0) {
                        iterator.remove();
                        continue;
                    }
                    int minutes = seconds / 60;
                    String countdown = owner.twoDigits(minutes) + ":" + owner.twoDigits(seconds % 60);
                    define.setCountdownTime(countdown);
                }
            }
            owner.adapter.notifyDataSetChanged();
        }
    }
}
