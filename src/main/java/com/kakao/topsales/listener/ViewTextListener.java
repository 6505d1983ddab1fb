/*
 * Receives a view together with its new text value, as DecimalInputWatcher sends it.
 */
package com.kakao.topsales.listener;

import android.view.View;

public interface ViewTextListener {

    public void onValueChanged(View view, String val);

}
