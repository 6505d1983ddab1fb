/*
 * Animation listener for the image-selection activity that acts only when an animation ends. It
 * then posts a DismissDialogRunnable, so the media popup closes after the current animation
 * callback has returned rather than inside it.
 */
package com.telnono.main.baseplatform.activity;

import android.os.Handler;
import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {

        final SelectImagesActivity activity;

        DismissAnimationListener(SelectImagesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            //延时操作
            new Handler().post(new DismissDialogRunnable(this));
        }
    }
