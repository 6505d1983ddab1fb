/*
 * Shows a swipeable full-screen gallery of images that are either local files or remote URLs,
 * chosen by the extras on the launching Intent. initView must run before initData, because
 * initData attaches BigPicPagerAdapter to the ViewPager that initView looks up, and remote pages
 * use the BitmapUtils that initView creates. Each time the adapter builds a page it reads
 * photoPaths and localMode from the activity. In local mode it decodes the file itself; otherwise
 * it hands the URL to BitmapUtils with a per-page callback. Long presses on a page and taps inside
 * PhotoSavePopup go to separate listener objects that are given this activity or adapter.
 */
package com.telnono.main.baseplatform.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.lidroid.xutils.BitmapUtils;
import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.BitmapScaleUtils;
import com.telnono.main.baseplatform.util.LogUtils2;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.view.PhotoSavePopup;

import java.io.File;
import java.util.ArrayList;

/**
 * 大图浏览Activity
 *
 */
public class ActivityBigPic extends BaseNewActivity {

    private ViewPager viewPager;

    /**
     * True only when the Intent carries both "photos" and "index"; decides whether photoPaths
     * holds file paths or URLs.
     */
    boolean localMode;
    BitmapUtils bitmapUtils;

    int position;

    private ArrayList<String> photoPaths = new ArrayList<String>();

    Bitmap[] bitmaps = new Bitmap[9];
    PhotoSavePopup popupWindow;
    /**
     * First page shown: taken from "index" in local mode, or from "whichPhoto" (default 0)
     * otherwise.
     */
    int currentIndex;


    /**
     * Created with this activity at construction time and handed to PhotoSavePopup in initData.
     */
    public View.OnClickListener clickListener = new BigPicPopupClickListener(this);

    /**
     * Lets the superclass dispatch the event but catches any IllegalArgumentException from it,
     * logging it instead of crashing. The method returns false whatever the views did with the
     * event.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {//捕捉
        try {
            super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {

            e.printStackTrace();
            LogUtils2.log("exception", "IllegalArgumentException +" + e.getMessage());
        }
        return false;
    }

    @Override
    protected void initVars() {
    }

    @Override
    protected void initData() {
        // Local mode needs both extras; if either is absent, the URL list under "imgsUrl" is used
        // instead.
        if (getIntent().hasExtra("photos") && getIntent().hasExtra("index")) {
            localMode = true;
            photoPaths = (ArrayList<String>) getIntent().getSerializableExtra("photos");
            // A trailing empty entry is dropped so it does not become a blank page, e.g. ["a.jpg",
            // "b.jpg", ""] leaves two pages; only the last entry is checked.
            if(StringUtil.isEmpty(photoPaths.get(photoPaths.size() - 1))) {
                photoPaths.remove(photoPaths.size() - 1);
            }
            currentIndex = getIntent().getExtras().getInt("index");
        } else {
            localMode = false;
            photoPaths = (ArrayList<String>) getIntent().getSerializableExtra("imgsUrl");
            currentIndex = getIntent().getIntExtra("whichPhoto", 0);
        }
        viewPager.setAdapter(new BigPicPagerAdapter());
        // Called after setAdapter because the pager can only move to a page its adapter reports.
        viewPager.setCurrentItem(currentIndex);
        popupWindow = new PhotoSavePopup(this, clickListener);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_big_pic);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Used by instantiateItem to fetch remote URLs; local mode decodes files without it.
        this.bitmapUtils = new BitmapUtils(context);
    }


    @Override
    public void onClick(View v) {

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


    public class BigPicPagerAdapter extends PagerAdapter {
        final ActivityBigPic activity = ActivityBigPic.this;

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
        public Object instantiateItem(View container, int position) {//将view加入到container
            BigPicViewHolder holder = new BigPicViewHolder();
            // Both modes share this list, so the entry is a file path in local mode and a URL
            // otherwise.
            final String item = photoPaths.get(position);//photoPaths为原始图片路径的list

            View convertView = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.item_index_body_big_pic, null);
            holder.photoView = (PhotoView) convertView.findViewById(R.id.louimg);
            holder.progressView = (RelativeLayout) convertView.findViewById(R.id.progress);
            holder.photoView.setAdjustViewBounds(true);
            convertView.setTag(holder);

            if (localMode) {
                // A path with no file behind it leaves the PhotoView empty instead of attempting a
                // decode.
                if (new File(item).exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(item);
                    // Images taller than twice the screen height are scaled to exactly that
                    // height. On a 1920-pixel screen a 5000-pixel-tall image becomes 3840 tall,
                    // while a 3000-pixel one is kept as is.
                    if (bitmap != null && bitmap.getHeight() > ScreenUtils.getScreenHeight() * 2)
                        bitmap = BitmapScaleUtils.scaleToHeight(bitmap, ScreenUtils.getScreenHeight() * 2);

                    holder.photoView.setImageBitmap(bitmap);
                    if (bitmap != null && bitmap.isRecycled()) {
                        bitmap.recycle();
                        System.gc();
                    }
                }
            } else {
                // The progress overlay is made visible before loading starts; the callback
                // receives the holder and position, so it can reach this overlay.
                holder.progressView.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(item)) {
                    bitmapUtils.display(holder.photoView, item, new BigPicLoadCallBack(this, holder, position));
                }
            }
            // The long-press listener gets the adapter and this page's position.
            holder.photoView.setOnLongClickListener(new BigPicLongClickListener(this, position));

            ((ViewPager) container).addView(convertView);
            // The inflated view itself is the page key, which is why isViewFromObject compares by
            // identity.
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

    /**
     * Stored as the page view's tag; its fields are bound once in instantiateItem.
     */
    class BigPicViewHolder {
        RelativeLayout progressView;
        PhotoView photoView;
    }

}
