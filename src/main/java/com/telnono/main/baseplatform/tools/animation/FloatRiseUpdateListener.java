package com.telnono.main.baseplatform.tools.animation;

import d.c.a.o;

class FloatRiseUpdateListener implements o.b_2 {
    final RiseNumberTextView textView;

    FloatRiseUpdateListener(RiseNumberTextView view) {
        textView = view;
    }

    @Override
    public void a(o animation) {
        textView.setText(textView.numberFormat.format(Float.parseFloat(animation.h().toString())));
        if (animation.g() >= 1) {
            textView.state = 0;
            if (textView.endListener != null) {
                textView.endListener.onEnd();
            }
        }
    }
}
