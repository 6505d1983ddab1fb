/*
 * Ticks the countdown on recommendation items once per run, and while the owner's polling flag is
 * set it queues owner.pollRunnable on the owner's handler again.
 */
package com.kakao.topsales.fragment;

import com.kakao.topsales.vo.RecommendListInfo;

import java.util.Iterator;

// 倒计时刷新
class RecommendCountdownRunnable implements Runnable {
    final RecommendCustomerFragment owner;

    RecommendCountdownRunnable(RecommendCustomerFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // Rescheduling happens before the list update, so the next tick is already queued one
        // second later; when polling is off, pending runs are removed.
        if (owner.polling) {
            owner.handler.postDelayed(owner.pollRunnable, 1000);
        } else {
            owner.handler.removeCallbacks(owner.pollRunnable);
        }

        if (owner.adapter.getItems() != null) {
            Iterator<RecommendListInfo> it = owner.adapter.getItems().iterator();
            while (it.hasNext()) {
                RecommendListInfo item = it.next();
                // Only items with F_ProcessNumber 0 and a countdown string of at least five
                // characters tick; all other items are left as they are.
                if (item.getF_ProcessNumber() == 0 && item.getCountdownTime() != null && item.getCountdownTime().length() >= 5) {
                    // Folds the two two-digit fields into one count. For example, "01:05" gives
                    // 65, which becomes 64 and is written back as 64/60 and 64%60 (1 and 4)
                    // through formatTwoDigits.
                    int mins = Integer.parseInt(item.getCountdownTime().substring(0, 2)) * 60 + Integer.parseInt(item.getCountdownTime().substring(3, 5));
                    mins--;

                    // "00:00" drops to -1, so the item is removed from the adapter's list through
                    // the iterator.
                    if (mins < 0) {
                        it.remove();
                        continue; // 倒计时结束，移除该项
                    }

                    item.setCountdownTime("" + owner.formatTwoDigits(mins / 60) + ":" + owner.formatTwoDigits(mins % 60));
                }
            }
            owner.adapter.notifyDataSetChanged();
        }
    }
}
