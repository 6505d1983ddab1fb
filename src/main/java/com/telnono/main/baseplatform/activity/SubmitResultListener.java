/*
 * Confirm button handler that returns the selected image paths to the caller under the extra
 * "list" with result code 123, then finishes the activity.
 */
package com.telnono.main.baseplatform.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class SubmitResultListener implements View.OnClickListener {

        private final SelectImagesActivity activity;

        SubmitResultListener(SelectImagesActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onClick(final View view) {
            // Partial alpha marks the button as disabled, so such clicks do nothing.
            if(activity.sureButton.getAlpha()!=1f)
            {
                return;
            }
            if(activity.selectedPaths!=null&&activity.selectedPaths.size()>0)
            {
                final Intent intent = new Intent();
                intent.putStringArrayListExtra("list", activity.selectedPaths);
                activity.setResult(123, intent);
                activity.finish();
            }
            else
            {
                // With nothing selected, the activity stays open and only a toast prompts for a
                // selection.
                Toast.makeText(activity,"请选择图片文件",Toast.LENGTH_SHORT).show();
            }
        }
    }
