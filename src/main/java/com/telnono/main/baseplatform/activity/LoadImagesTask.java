/*
 * Background task that loads images for the selection activity. A loading dialog is shown first,
 * loadImages runs off the main thread, and on completion the albums are set up and one is
 * displayed. The album named CAMERA, compared case-insensitively, is preferred; otherwise the
 * first album is shown. With no albums, a toast is shown and the activity backs out. Cancellation
 * dismisses the dialog.
 */
package com.telnono.main.baseplatform.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.telnono.main.baseplatform.model.NamedItem;

class LoadImagesTask extends AsyncTask<Void, Void, Void> {

        private final SelectImagesActivity activity;

        LoadImagesTask(SelectImagesActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... params) {
            activity.loadImages();
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is stored on the activity so onCancelled and onPostExecute can dismiss
            // it.
            activity.loadingDialog = activity.getLoadingDialogBuilder(activity).create();
            activity.loadingDialog.show();
        }

        @Override
        protected void onPostExecute(Void param) {
            //如果当前没有图片，则不用跳转到图片大图浏览界面
            if(activity.albums.size()>0) {
                activity.setupAlbums();
                int index = 0;
                //找到cemar的index进行显示
                for (int i = 0; i < activity.albums.size(); i++) {
                    NamedItem namedItems = activity.albums.get(i);
                    if ("CAMERA".equals(namedItems.name.toUpperCase())) {
                        index = i;
                        activity.showAlbum(namedItems, index);
                        activity.loadingDialog.dismiss();
                        // The dialog is dismissed before returning because the final dismiss below
                        // is skipped on this path.
                        return;
                    }
                }

                //没有
                activity.showAlbum(activity.albums.get(index), index);
            }
            else
            {
                Toast.makeText(activity,"找不到图片文件！",Toast.LENGTH_SHORT).show();
                activity.onBackPressed();
            }
            activity.loadingDialog.dismiss();
        }
    }
