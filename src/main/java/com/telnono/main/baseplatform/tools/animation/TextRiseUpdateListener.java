package com.telnono.main.baseplatform.tools.animation;

import d.c.a.o;

class TextRiseUpdateListener implements o.b_2 {
    final RiseNumberTextView textView;

    TextRiseUpdateListener(RiseNumberTextView view) {
        textView = view;
    }

    @Override
    public void a(o animation) {
        textView.setText(animation.h().toString());
        if (animation.g() >= 1) {
            textView.state = 0;
            if (textView.endListener != null) {
                textView.endListener.onEnd();
            }
        }
    }
}
