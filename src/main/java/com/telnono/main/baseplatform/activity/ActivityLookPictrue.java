/*
 * Previews local images in a ViewPager, with a back area and a confirm button whose text comes
 * from the Intent. initData passes each path in "photos" through PhotoHelper.resolvePath with a
 * per-index temporary name, builds LookPicPagerAdapter over the results and opens the page at
 * "index". Taps on a page go to LookPictureClickListener, and back and confirm taps go to their
 * own listener classes. onClick finishes with result code 10 when the confirm button is the
 * source. toggleBottom animates bottomLayout using the animations that initAnimation loads.
 */
package com.telnono.main.baseplatform.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.photo.PhotoHelper;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.BitmapScaleUtils;
import com.telnono.main.baseplatform.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;

public class ActivityLookPictrue extends BaseNewActivity {

    /**
     * 大图页面
     */

    private ViewPager viewPager;
    /**
     * Resolved paths, one per entry of the "photos" extra, in the same order.
     */
    ArrayList<String> photoPaths = new ArrayList<String>();

    private Animation downAnimation;
    private Animation upAnimation;
    private RelativeLayout backLayout;
    RelativeLayout bottomLayout;
    Button sureButton;


    int currentIndex;


    private long lastClickTime = 0;
    /**
     * Flipped by every toggleBottom call.
     */
    boolean bottomVisible = true;
    String sureText;

    private void initAnimation() {
        downAnimation = AnimationUtils.loadAnimation(this, R.anim.layout_down_);
        upAnimation = AnimationUtils.loadAnimation(this, R.anim.layout_up_);
    }

    /**
     * Each call alternates. With bottomVisible true it plays the down animation and sets the
     * layout VISIBLE; otherwise it plays the up animation and sets it GONE. Both run for 500 ms.
     * The animations are null until initAnimation has run.
     */
    final void toggleBottom() {
        if (bottomVisible) {
            downAnimation.setDuration(500);
            bottomLayout.startAnimation(downAnimation);

            bottomVisible = false;
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            upAnimation.setDuration(500);
            bottomLayout.startAnimation(upAnimation);

            bottomVisible = true;
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initVars() {
    }

    @Override
    protected void initData() {
        ArrayList<String> photos = (ArrayList<String>) getIntent().getSerializableExtra("photos");
        sureText = getIntent().getStringExtra("btnSureTxt");
        // Relies on initView having already bound sureButton.
        sureButton.setText(sureText);

        for (int i = 0; i < photos.size(); i++) {
            String path = photos.get(i);
            // Each image gets its own temporary name from its index, e.g. the third becomes
            // "tempLook2.jpg", so copies of different photos do not share one file.
            path = PhotoHelper.resolvePath(this, path, "" + "tempLook" + i + ".jpg");
            photoPaths.add(path);
        }

        currentIndex = getIntent().getExtras().getInt("index");

        viewPager.setAdapter(new LookPicPagerAdapter());
        viewPager.setCurrentItem(currentIndex);

        // A View keeps only one click listener, so whichever of this call and initListener's
        // setOnClickListener(this) runs later decides what handles the confirm button.
        backLayout.setOnClickListener(new LookPicBackClickListener(this));
        sureButton.setOnClickListener(new LookPicSureClickListener(this));

        // Animations load here, so toggleBottom only works after initData.
        initAnimation();
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initListener() {
        sureButton.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_look_picture);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        sureButton = (Button) findViewById(R.id.btnSure);
        backLayout = (RelativeLayout) findViewById(R.id.rvBack);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSure) {
            // Result code 10 tells the caller that the screen was closed with the confirm button.
            setResult(10);
            ActivityLookPictrue.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {

    }


    public class LookPicPagerAdapter extends PagerAdapter {
        final ActivityLookPictrue activity = ActivityLookPictrue.this;

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * 实例化位置处的视图，相当于 ListView 的 getView(int position, View convertView, ViewGroup parent) 方法。<br>
         * 视图需加入父容器后才可返回。
         *
         * @param container
         * @param position
         * @return
         */
        @Override
        public Object instantiateItem(View container, int position) {
            LookPicViewHolder holder = new LookPicViewHolder();
            final String item = photoPaths.get(position);
            View convertView = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.item_index_body_big_pic, null);
            holder.photoView = (PhotoView) convertView.findViewById(R.id.louimg);
            convertView.setTag(holder);

            // A path with no file behind it leaves the PhotoView empty instead of attempting a
            // decode.
            if (new File(item).exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(item);
                // Images taller than twice the screen height are scaled to exactly that height,
                // e.g. 5000 pixels becomes 3840 on a 1920-pixel screen.
                if (bitmap != null && bitmap.getHeight() > ScreenUtils.getScreenHeight() * 2)
                    bitmap = BitmapScaleUtils.scaleToHeight(bitmap, ScreenUtils.getScreenHeight() * 2);

                holder.photoView.setImageBitmap(bitmap);
                if (bitmap != null && bitmap.isRecycled()) {
                    bitmap.recycle();
                    System.gc();
                }
            }
            // Each page gets its own listener holding the adapter.
            holder.photoView.setOnClickListener(new LookPictureClickListener(this));
            ((ViewPager) container).addView(convertView);
            // The inflated view itself is the page key, matched by identity in isViewFromObject.
            return convertView;
        }

        @Override
        public int getCount() {
            return photoPaths.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    class LookPicViewHolder {
        PhotoView photoView;
    }
}
