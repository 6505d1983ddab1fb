package com.alvevan.webview.view.pop;

import android.view.View;

/**
 * Shared by every item row of a BottomPop: closes the popup and reports the row's position, kept
 * in its tag.
 */
class BottomPopClickListener implements View.OnClickListener {
    final BottomPop pop;

    BottomPopClickListener(BottomPop pop) {
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        pop.dismiss();
        if (pop.itemListener != null) {
            pop.itemListener.onItemClick((Integer) v.getTag());
        }
    }
}
