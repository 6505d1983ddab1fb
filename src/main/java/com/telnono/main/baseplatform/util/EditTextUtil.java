package com.telnono.main.baseplatform.util;

import android.widget.EditText;

public class EditTextUtil {

    public static void moveCursorToEnd(EditText et) {
        EditTextUtils.moveCursorToEnd(et);
    }
}
