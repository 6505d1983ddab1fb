package com.telnono.main.baseplatform.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.telnono.main.baseplatform.view.CustomAlertDialog;
import com.xg.photoselectlibrary.PhotoSingleSelectActivity;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

/**
 * The choices of UpImgActivity's picture dialog: 0 takes a photo into imagePath (request code 2,
 * then clipped), 1 picks and clips one from the gallery (request code 1, "photoPath" comes back),
 * 2 cancels (with no photo on the device, 1 only toasts). The dialog closes either way.
 */
class PickImageItemClickListener implements AdapterView.OnItemClickListener {
    private final UpImgActivity activity;
    private final String imagePath;
    private final CustomAlertDialog dialog;

    PickImageItemClickListener(UpImgActivity activity, String imagePath, CustomAlertDialog dialog) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        if (position == 0) {
            activity.imageFile = new File(imagePath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, AndPermission.getFileUri(activity, activity.imageFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, 2);
        } else if (position == 1) {
            PhotoSingleSelectActivity.start(activity, 1, true);
        }
    }
}
