/*
 * Preview button handler that opens ActivityLookPictrue with the selected image paths, passing
 * isNeedCut as true and the confirm button's current text.
 */
package com.telnono.main.baseplatform.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class PreviewOpenListener implements View.OnClickListener {

        private final SelectImagesActivity activity;

        PreviewOpenListener(SelectImagesActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onClick(final View view) {
            // A button that is not fully opaque counts as disabled, so the click is ignored.
            if(activity.previewButton.getAlpha()!=1f)
            {
                return;
            }
            if(activity.selectedPaths!=null&&activity.selectedPaths.size()>0)
            {
                Intent intent = new Intent(activity, ActivityLookPictrue.class);
                intent.putExtra("photos",activity.selectedPaths);
                intent.putExtra("isNeedCut",true);
                intent.putExtra("btnSureTxt",activity.sureButton.getText().toString());
                // Request code 1 lets the activity recognise the preview's result.
                activity.startActivityForResult(intent,1);
            }
            else
            {
                Toast.makeText(activity,"请选择图片文件",Toast.LENGTH_SHORT).show();
            }
        }
    }
