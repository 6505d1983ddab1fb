package com.kakao.topsales.callback;

import android.view.View;

/**
 * Events of a trade form page: defaults filled, a field changed or tagged, and errors.
 */
public interface FormInputListener {
    void fillDefaults();

    void onError(String message);

    void onFailure(String message);

    void onFieldChanged(View view, String value);

    void onInputTag(View view, String tag);
}
