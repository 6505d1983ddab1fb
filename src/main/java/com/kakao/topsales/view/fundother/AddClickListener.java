/*
 * Click handler for the add button that appends one empty, editable row to its FundOtherView.
 */
package com.kakao.topsales.view.fundother;

import android.view.View;

class AddClickListener implements View.OnClickListener {

    final FundOtherView fundView;

    AddClickListener(final FundOtherView view) { fundView = view; }

    @Override
    public void onClick(View view) {
        fundView.addEmptyItem(true);
    }
}
