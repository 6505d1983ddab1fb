/*
 * Click handler for a row's remove control that deletes the enclosing row from InstallmentView and
 * then refreshes its titles and total.
 */
package com.kakao.topsales.view;

import android.view.View;

class RemoveRowClickListener implements View.OnClickListener {

    final InstallmentView installmentView;

    RemoveRowClickListener(final InstallmentView view) { installmentView = view; }

    @Override
    public void onClick(View view) {
        // The row is taken to be the clicked view's grandparent; titles are renumbered before the
        // total is recalculated over the remaining rows.
        if (view.getParent() != null) {
            // remove current row
            installmentView.contentLayout.removeView(
                    (View)view.getParent().getParent());
            // refresh titles
            installmentView.refreshTitles();
            installmentView.updateTotal();
        }
    }
}
