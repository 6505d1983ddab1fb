/*
 * Click handler that finds the date label inside the clicked view and hands it to the
 * InstallmentView, which shows a date picker for that label.
 */
package com.kakao.topsales.view;

import android.view.View;
import android.widget.TextView;

import com.kakao.topsales.R;

class ChooseDateClickListener implements View.OnClickListener {

    final InstallmentView installmentView;

    ChooseDateClickListener(InstallmentView view) { installmentView = view; }

    @Override
    public void onClick(View view) {
        TextView textView = view.findViewById(R.id.tv_choose_date);
        // Clicked views without a tv_choose_date child are ignored and open no picker.
        if (textView != null) {
            installmentView.showDatePicker(textView);
        }
    }
}
