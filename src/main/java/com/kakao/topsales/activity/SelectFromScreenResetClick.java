/*
 * Reset button handler that only toggles the screen's slide panel; it clears no filter values
 * itself.
 */
package com.kakao.topsales.activity;

import android.view.View;

class SelectFromScreenResetClick implements View.OnClickListener {
    final ActivitySelectFromScreen screen;

    SelectFromScreenResetClick(ActivitySelectFromScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.slideLayout.toggle();
    }
}
