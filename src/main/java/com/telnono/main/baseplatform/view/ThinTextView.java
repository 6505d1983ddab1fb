/*
 * Loads the RobotoThin.ttf asset into a Typeface and applies it in each constructor.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 使用 RobotoThin 细体字体的TextView
 */
public class ThinTextView extends TextView {

    public ThinTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public ThinTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    public ThinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    private void applyFont(Context context) {
        // In a layout editor preview the asset is not loaded, and the default typeface remains.
        if (isInEditMode()) {
            return;
        }
        // A new Typeface is created from assets for every instance.
        Typeface thinTf = Typeface.createFromAsset(context.getAssets(),"RobotoThin.ttf");
        setTypeface(thinTf);
    }
}
