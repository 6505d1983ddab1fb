/*
 * A View subclass that adds no behavior of its own.
 */
package com.alvevan.webview.utils.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
    /**
     * Android uses this two-argument form when it inflates the view from an XML layout.
     */
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }


}
