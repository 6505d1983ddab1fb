/*
 * Decodes the picture named by the "srcpath" extra into a ClipZoomImageView held by
 * ClipImageLayout, which draws a white square over it and lays a three-button bar along its
 * bottom. mClipImageLayout is the state shared between onCreate and SaveClipClickListener. On OK,
 * the listener renders the picture view into a bitmap and cuts out the square. It writes the
 * square to head.png in the image storage folder and returns that path under the same "srcpath"
 * key with RESULT_OK.
 */
package com.telnono.main.baseplatform.mediapicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telnono.main.baseplatform.util.file.AttachmentStore;
import com.telnono.main.baseplatform.util.storage.StorageType;
import com.telnono.main.baseplatform.util.storage.StorageUtil;
import com.telnono.main.baseplatform.view.ClipZoomImageView;

/**
 * Clips the picture at the "srcpath" extra (a path or file Uri) to the square in the middle of the
 * screen: the picture can be moved and zoomed under the square; cancel and back close without a
 * result, OK saves the square (SaveClipClickListener).
 */
public class ActivityClipImage extends Activity {
    ClipImageLayout mClipImageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String src = getIntent().getStringExtra("srcpath");
        // A "file:" Uri is turned into its plain path, and any other string is used as a path as
        // it stands.
        String path = src == null ? null : (src.startsWith("file:") ? Uri.parse(src).getPath() : src);
        mClipImageLayout = new ClipImageLayout(this);
        mClipImageLayout.image.setImageBitmap(BitmapFactory.decodeFile(path));

        LinearLayout bar = new LinearLayout(this);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new BackClickListener(this));
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new CancelClickListener(this));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new SaveClipClickListener(this));
        // Width 0 with weight 1 gives each of the three buttons an equal third of the bar.
        bar.addView(back, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The bar is added after the picture, so it is drawn on top of it, pinned to the bottom
        // edge.
        mClipImageLayout.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(mClipImageLayout);
    }

    /**
     * The zoomable picture with the clip square drawn over it; clip returns what lies inside the
     * square.
     */
    static class ClipImageLayout extends FrameLayout {
        final ClipZoomImageView image;
        private final Paint border = new Paint();

        ClipImageLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            image = new ClipZoomImageView(context);
            addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(3);
        }

        private int side() {
            // The square's side is four fifths of the shorter view side, using integer division: a
            // 1080 x 1920 view gives 1080 * 4 / 5 = 864.
            return Math.min(getWidth(), getHeight()) * 4 / 5;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            int side = side();
            int left = (getWidth() - side) / 2;
            // The square is centred: for 1080 x 1920 with side 864, left = (1080 - 864) / 2 = 108
            // and top = (1920 - 864) / 2 = 528.
            int top = (getHeight() - side) / 2;
            // The border is drawn after the children, so it sits over the picture.
            canvas.drawRect(left, top, left + side, top + side, border);
        }

        Bitmap clip() {
            // Only the picture view is drawn into this bitmap, so the white border never ends up
            // in the clip; the view must already be laid out, since a zero width or height can't
            // make a bitmap.
            Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            image.draw(new Canvas(whole));
            int side = side();
            // The crop uses the same side() and offsets as dispatchDraw, so it matches the square
            // the user sees.
            return Bitmap.createBitmap(whole, (getWidth() - side) / 2, (getHeight() - side) / 2, side, side);
        }
    }

    static class BackClickListener implements View.OnClickListener {
        final ActivityClipImage activity;

        BackClickListener(ActivityClipImage activityclipimage) {
            this.activity = activityclipimage;
        }

        public void onClick(View view) {
            activity.finish();
        }
    }

    static class CancelClickListener implements View.OnClickListener {
        final ActivityClipImage activity;

        CancelClickListener(ActivityClipImage activityclipimage) {
            this.activity = activityclipimage;
        }

        public void onClick(View view) {
            activity.finish();
        }
    }

    static class SaveClipClickListener implements View.OnClickListener {
        final ActivityClipImage activity;

        SaveClipClickListener(ActivityClipImage activityclipimage) {
            this.activity = activityclipimage;
        }

        public void onClick(View view) {
            Bitmap bitmap = activity.mClipImageLayout.clip();
            // The file name is fixed, so each save overwrites the previous clip.
            String srcpath = StorageUtil.getWritePath("head.png", StorageType.TYPE_IMAGE);
            AttachmentStore.saveBitmap(bitmap, srcpath, true);
            Intent intent = new Intent();
            intent.putExtra("srcpath", srcpath);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
