/*
 * Click handler for a row's delete icon that removes that row from FundOtherView and then updates
 * listeners and titles.
 */
package com.kakao.topsales.view.fundother;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final FundOtherView fundView;

    DeleteClickListener(final FundOtherView view) { fundView = view; }

    @Override
    public void onClick(final View view) {
        // The icon's tag holds its own row view, set when the row was added; listeners are
        // notified before the remaining rows are renumbered.
        if (view.getTag() != null && view.getTag() instanceof View) {
            View container = (View) view.getTag();
            fundView.itemContainer.removeView(container);
            fundView.notifyCallBack();
            fundView.refreshItemTitles();
        }
    }
}
