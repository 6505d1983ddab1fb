package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEdit extends EditText {
    private String content = "";
    int lastLength;

    public CustomEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String s = getText().toString().trim().replaceAll(" ", "");
        // Reformatting only when the text differs from its formatted form stops setText, called
        // from onDraw, from redrawing forever.
        if (!s.toUpperCase().equals(getText().toString())) {
            lastLength = s.length();
            // Spaces are removed, letters are uppercased, and the cursor is moved to the end.
            setText(s.toUpperCase());
            setSelection(s.length());
        }
        super.onDraw(canvas);
    }
}
