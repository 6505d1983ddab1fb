/*
 * Shows the animated value's string form, unformatted, as the view's text on every frame; when the
 * fraction reaches 1 it resets the view's state to 0 and calls the end listener if present.
 */
package com.telnono.main.baseplatform.tools.animation;

import com.nineoldandroids.animation.ValueAnimator;

class TextRiseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RiseNumberTextView textView;

    TextRiseUpdateListener(RiseNumberTextView view) {
        textView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        textView.setText(animation.getAnimatedValue().toString());
        if (animation.getAnimatedFraction() >= 1) {
            textView.state = 0;
            if (textView.endListener != null) {
                textView.endListener.onEnd();
            }
        }
    }
}
