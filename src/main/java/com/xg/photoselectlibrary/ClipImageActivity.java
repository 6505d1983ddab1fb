/*
 * Lets the user crop one photo. start launches this screen for a result and passes the photo path.
 * loadPhoto decodes that file for the screen size into a ClipImageView. The OK button returns the
 * path from getClipImagePath under "clip_result". Cancel returns RESULT_CANCELED with no data, and
 * a missing or blank path closes the screen at once.
 */
package com.xg.photoselectlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.xg.photoselectlibrary.inner.ClipImageView;

/**
 * 图片剪切页面
 */
public class ClipImageActivity extends Activity implements View.OnClickListener {
    private TextView cancelButton;
    private TextView okButton;
    private ClipImageView clipImageView;

    /**
     * flag becomes the request code the caller sees in onActivityResult; PhotoSingleSelectActivity
     * forwards a crop result only for code 100.
     */
    public static void start(Activity context, String path, int flag) {
        Intent intent = new Intent(context, ClipImageActivity.class);
        intent.putExtra("photoPath", path);
        context.startActivityForResult(intent, flag);
        context.overridePendingTransition(R.anim.pop_window_in, R.anim.empty_anim);
    }

    private int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    private void loadPhoto() {
        String photoPath = getIntent().getStringExtra("photoPath");
        // Blank means empty after trimming, such as "  ". Finishing here sets no result, so the
        // caller receives RESULT_CANCELED.
        if (photoPath == null || "".equals(photoPath.trim())) {
            finish();
            return;
        }

        clipImageView.setSrc(ImageUtils.decode(photoPath, getScreenWidth(), getScreenHeight()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            setResult(Activity.RESULT_CANCELED, null);
            finish();
        } else if (v.getId() == R.id.btn_ok) {
            Intent intent = new Intent();
            // "clip_result" is the key PhotoSingleSelectActivity reads back and passes on as
            // "photoPath".
            intent.putExtra("clip_result", clipImageView.getClipImagePath());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clip_image);
        clipImageView = findViewById(R.id.civ_photo);
        cancelButton = findViewById(R.id.btn_cancel);
        okButton = findViewById(R.id.btn_ok);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Runs last so that clipImageView is already found. If it calls finish(), onCreate still
        // returns normally.
        loadPhoto();

    }

    /**
     * Same as getScreenWidth, but reads heightPixels.
     */
    private int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
