/*
 * Lets a subclass activity get an image from the camera or the gallery, optionally through a clip
 * screen, and reports the finished file through onImageReady or onCropRequired. showPickDialog
 * lists the choices and hands a fresh PNG write path to PickImageItemClickListener.
 * onActivityResult handles request codes 1, 2 and 3 and stores the resulting file in imageFile for
 * the subclass to read. onCreate must run before showPickDialog, because the dialog's adapter is
 * created there.
 */
package com.telnono.main.baseplatform.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.adapter2.CommonTextAdapter;
import com.telnono.main.baseplatform.util.FileNameUtil;
import com.telnono.main.baseplatform.util.storage.StorageType;
import com.telnono.main.baseplatform.util.storage.StorageUtil;
import com.telnono.main.baseplatform.view.CustomAlertDialog;
import com.xg.photoselectlibrary.ClipImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class UpImgActivity extends BaseNewActivity {

    private CommonTextAdapter adapter;
    /**
     * Starts false and nothing in this class changes it, so onImageReady is the callback reached.
     */
    private boolean cropEnabled = false;
    public File imageFile;
    Uri imageUri;

    public abstract void onImageReady();

    public void onCropRequired(){

    }

    public void showPickDialog() {
       LinearLayout layout= (LinearLayout) inflater.inflate(R.layout.view_popup_list,null);
        ListView lv_popup= (ListView) layout.findViewById(R.id.lv_popup);
        lv_popup.setAdapter(adapter);
        adapter.resetItems(getPickOptions());
        CustomAlertDialog.AlertDialogBuilder b=new CustomAlertDialog.AlertDialogBuilder(this);
        b.setTitle("选择图像");
        b.setContentView(layout);
        CustomAlertDialog alertDialog=b.create();
        alertDialog.show();
        // A new file name is generated each time the dialog opens, before the user chooses
        // anything, and only the listener uses it.
        final String imagePath = StorageUtil.getWritePath(FileNameUtil.createName() + ".png",
                StorageType.TYPE_IMAGE);
        lv_popup.setOnItemClickListener(new PickImageItemClickListener(this,imagePath,alertDialog));
    }

    public List<String> getPickOptions() {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从相册选择");
        list.add("取消");
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave imageFile unchanged and call no callback.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Code 2 sends the current imageFile path to ClipImageActivity under code 3; that clip
        // result comes back below in the clip_result extra.
        if (requestCode == 2) {
            ClipImageActivity.start(activity, imageFile.getPath(), 3);
        } else if (requestCode == 1) {
            String imagePath = data.getStringExtra("photoPath");
            imageFile = new File(imagePath);
            // A path to a missing file is ignored without any callback.
            if (imageFile.exists()) {
                if (cropEnabled) {
                    onCropRequired();
                } else {
                    onImageReady();
                }
            }
        } else {
            if (requestCode == 3) {
                String resultPath = data.getStringExtra("clip_result");
                imageFile = new File(resultPath);
                if (imageFile.exists()) {
                    if (cropEnabled) {
                        onCropRequired();
                    } else {
                        onImageReady();
                    }
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new CommonTextAdapter(context, handler);
    }
}
