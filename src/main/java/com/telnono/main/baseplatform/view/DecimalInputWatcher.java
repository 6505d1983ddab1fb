/*
 * Limits the digits after the decimal point in an EditText. On each change, if the trimmed text
 * splits on "." into exactly two parts and the second part is longer than decimalPlaces, the last
 * character is dropped and the cursor moves to the end.
 */
package com.telnono.main.baseplatform.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalInputWatcher implements TextWatcher {

    int length;
    private EditText editText;
    private int decimalPlaces;

    public DecimalInputWatcher(EditText editText, int decimalPlaces) {
        this.editText = editText;
        this.decimalPlaces = decimalPlaces;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        length = s.toString().trim().length();
        if (s.toString().trim().contains(".")) {
            // split drops trailing empty parts, so "5." yields one part and is left alone.
            String str1[] = s.toString().trim().split("[.]");
            if (str1.length == 2 && str1[1].length() > decimalPlaces) {
                // setText runs this watcher again on the shortened text; for example, with
                // decimalPlaces 2, "1.234" becomes "1.23".
                editText.setText(s.toString().substring(0, s.length() - 1));
                editText.setSelection(editText.getText().toString().toString().length());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
