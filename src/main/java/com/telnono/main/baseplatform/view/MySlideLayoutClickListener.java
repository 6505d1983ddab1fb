/*
 * Calls toggle on the MySlideLayout each time the view it is attached to is clicked.
 */
package com.telnono.main.baseplatform.view;

import android.view.View;

class MySlideLayoutClickListener implements View.OnClickListener {
    final MySlideLayout slideLayout;

    MySlideLayoutClickListener(MySlideLayout slideLayout) {
        this.slideLayout = slideLayout;
    }
    @Override
    public void onClick(View view) {
        slideLayout.toggle();
    }
}
