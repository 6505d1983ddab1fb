package com.kakao.topsales.listener;

import android.view.View;

/**
 * Input events of a trade form page.
 */
public interface FormInputListener {
    void onInputChanged(View view, String value);

    void onValueChanged(String value);

    void setTag(String tag);
}
