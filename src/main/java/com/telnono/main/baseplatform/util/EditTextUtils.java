/*
 * Moves the cursor after the last character of an EditText, and does nothing when getText returns
 * null.
 */
package com.telnono.main.baseplatform.util;

import android.widget.EditText;

public class EditTextUtils {

    /**
     * 移动光标到最后
     */
    public static void moveCursorToEnd(EditText et) {
        if (et.getText() == null) {
            return;
        }

        et.setSelection(et.getText().toString().length());
    }
}
