/*
 * RelativeLayout subclass with the three standard constructors and no added behavior, so it can be
 * created from code or from layout XML.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class GaussView extends RelativeLayout {

	public GaussView(Context context) {
		super(context);
	}

	public GaussView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GaussView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
