package com.telnono.main.baseplatform.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.telnono.main.baseplatform.model.CheckableItem;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

class ImageItemOpenListener implements AdapterView.OnItemClickListener {

        final SelectImagesActivity activity;

        ImageItemOpenListener(SelectImagesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
            try {
                final CheckableItem item = activity.imageAdapter.getItem(position);

                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                File file=new File(item.text);
                // AndPermission supplies the URI for the file; the read-grant flag below gives the
                // receiving viewer temporary read access to it.
                Uri uri=AndPermission.getFileUri(activity, file);
                intent.setDataAndType(uri, "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
