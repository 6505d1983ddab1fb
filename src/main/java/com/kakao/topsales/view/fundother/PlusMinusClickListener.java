/*
 * Click handler for a row's sign icon that flips the sign kept in its tag, redraws the icon and
 * tells FundOtherView's listener.
 */
package com.kakao.topsales.view.fundother;

import android.view.View;
import android.widget.ImageView;

class PlusMinusClickListener implements View.OnClickListener {

    final FundOtherView fundView;

    PlusMinusClickListener(final FundOtherView view) { fundView = view; }

    @Override
    public void onClick(final View view) {
        if (view instanceof ImageView) {

            // A missing tag reads as -1, so the first click gives 1 (plus); after that the sign
            // flips between 1 and -1, and a tag of 0 stays 0.
            int sign = -fundView.getSignTag(view);
            view.setTag(sign);

            fundView.updateSignIcon((ImageView) view, sign);

            fundView.notifyCallBack();
        }
    }
}
