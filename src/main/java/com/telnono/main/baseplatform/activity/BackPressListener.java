/*
 * Forwards every click on its view to the image-selection activity's onBackPressed, so that view
 * acts like the system back key.
 */
package com.telnono.main.baseplatform.activity;

import android.view.View;

class BackPressListener implements View.OnClickListener {

        private final SelectImagesActivity activity;

        BackPressListener(SelectImagesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(final View view) {
            activity.onBackPressed();
        }
    }
