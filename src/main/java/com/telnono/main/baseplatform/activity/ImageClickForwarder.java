/*
 * Adapter item-click listener that passes the clicked item's TextView and the count reported by
 * MediaChooserAdapter on to the activity's onSelectionChanged.
 */
package com.telnono.main.baseplatform.activity;

import android.widget.TextView;

import com.telnono.main.baseplatform.adapter.MediaChooserAdapter;

class ImageClickForwarder implements MediaChooserAdapter.OnItemClickListener {

        final SelectImagesActivity activity;

        ImageClickForwarder(SelectImagesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(TextView textView, int count) {
            activity.onSelectionChanged(textView, count);
        }
    }
