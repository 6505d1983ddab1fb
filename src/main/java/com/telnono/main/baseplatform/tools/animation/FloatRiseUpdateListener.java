/*
 * On each animation frame, parses the animated value as a float, formats it with the view's
 * numberFormat and shows it; on the final frame it resets the view's state to 0 and calls the end
 * listener if one is set.
 */
package com.telnono.main.baseplatform.tools.animation;

import com.nineoldandroids.animation.ValueAnimator;

class FloatRiseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RiseNumberTextView textView;

    FloatRiseUpdateListener(RiseNumberTextView view) {
        textView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        textView.setText(textView.numberFormat.format(Float.parseFloat(animation.getAnimatedValue().toString())));
        if (animation.getAnimatedFraction() >= 1) {
            textView.state = 0;
            if (textView.endListener != null) {
                textView.endListener.onEnd();
            }
        }
    }
}
