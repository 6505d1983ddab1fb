/*
 * Runnable posted when a dismiss animation ends; it closes the activity's media popup, reached
 * through the listener that posted it.
 */
package com.telnono.main.baseplatform.activity;

class DismissDialogRunnable implements Runnable {

        final DismissAnimationListener listener;

        DismissDialogRunnable(DismissAnimationListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // Skip when the popup was never created or is already hidden.
            if (listener.activity.mediaPopup != null && listener.activity.mediaPopup.isShowing()) {
                listener.activity.mediaPopup.dismiss();
            }
        }
    }
