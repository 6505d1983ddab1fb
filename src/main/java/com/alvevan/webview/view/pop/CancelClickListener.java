package com.alvevan.webview.view.pop;

import android.view.View;

/**
 * The cancel row only closes the popup.
 */
class CancelClickListener implements View.OnClickListener {
    final BottomPop pop;

    CancelClickListener(BottomPop pop) {
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        pop.dismiss();
    }
}
