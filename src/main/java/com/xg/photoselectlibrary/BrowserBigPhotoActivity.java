/*
 * Shows a list of image paths or URIs full screen, one per page of a swipeable pager, starting at
 * a chosen index. The static start method packs the index and list into the launching intent, and
 * setupPager reads them back in onCreate, then attaches the adapter and a PageChangeListener. Each
 * page asks an ImageLoader for a bitmap, and an ImageLoadCallback receives it and hides the shared
 * loading spinner. A tap on a page (through TapListener) or the back key closes the screen with
 * the same closing animation.
 */
package com.xg.photoselectlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

/**
 * 大图浏览页面
 */
public class BrowserBigPhotoActivity extends Activity {
    private ViewPager viewPager;
    /**
     * Package-visible so PageChangeListener can rewrite it; shows "n/total" with a 1-based n.
     */
    TextView indicator;
    /**
     * One spinner for the whole screen. ImageLoadCallback hides it when any page's load finishes,
     * whether it succeeds or fails.
     */
    ProgressBar loadingProgress;
    /**
     * Null until setupPager reads the intent.
     */
    ArrayList<String> picUrls;
    /**
     * 0-based index of the shown page, shared with PageChangeListener.
     */
    int currentPosition = 0;
    /**
     * Context for the adapter's loader and inflater, so it must be set before setupPager builds
     * the adapter.
     */
    private Activity activity;

    @Override
    public void onBackPressed() {
        finish();
        // overridePendingTransition must follow finish() to replace the exit animation;
        // TapListener makes the same pair of calls.
        overridePendingTransition(R.anim.empty_anim, R.anim.anim_for_close_big_pic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * Set it to full screen.
         */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_browser_big_photo);
        activity = this;
        // initViews must run before setupPager, which writes to the indicator and the pager.
        initViews();
        setupPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initViews() {
        viewPager = findViewById(R.id.vp_content);
        indicator = findViewById(R.id.tv_indicator);
        loadingProgress = findViewById(R.id.progress_loading);
    }

    /**
     * The keys "currentPosition" and "picUrls" must match those read in setupPager; the index is
     * 0-based.
     */
    public static void start(Activity context, int currentPosition, ArrayList<String> imagePaths) {
        Intent intent = new Intent(context, BrowserBigPhotoActivity.class);
        intent.putExtra("currentPosition", currentPosition);
        intent.putStringArrayListExtra("picUrls", imagePaths);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_for_open_big_pic, R.anim.empty_anim);
    }

    private void setupPager() {
        // Defaults to 0 when the extra is absent.
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        picUrls = getIntent().getStringArrayListExtra("picUrls");
        // An absent or empty list leaves the pager with no adapter and the indicator with its
        // layout text.
        if (picUrls == null || picUrls.size() == 0) {
            return;
        }

        if (picUrls.size() == 1) {
            indicator.setVisibility(View.GONE);
        }
        // Index 2 in a list of 5 shows "3/5"; the text is set even when the indicator is hidden.
        indicator.setText((currentPosition + 1) + "/" + picUrls.size());

        viewPager.setAdapter(new BigPhotoPagerAdapter());
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // Called after setAdapter, because ViewPager ignores setCurrentItem while it has no
        // adapter.
        viewPager.setCurrentItem(currentPosition);
    }


    /**
     * Builds one zoomable PhotoView page per list entry. ViewPager creates and removes pages as
     * the user swipes, so each instantiateItem call starts a new load.
     */
    class BigPhotoPagerAdapter extends PagerAdapter {
        // Outer activity, reached by the load and tap callbacks
        final BrowserBigPhotoActivity owner = BrowserBigPhotoActivity.this;
        private ImageLoader imageLoader;
        private LayoutInflater inflater;

        /**
         * Reads the outer activity field, so it must be built after onCreate assigns it.
         */
        private BigPhotoPagerAdapter() {
            imageLoader = new ImageLoader(activity);
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return picUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and added by hand below; the returned root view is
            // the page key that isViewFromObject compares.
            View photoItem = inflater.inflate(R.layout.big_photo_item, container, false);
            PhotoView pvBig = photoItem.findViewById(R.id.pv_big);
            String uri = picUrls.get(position);
            imageLoader.load(uri, new ImageLoadCallback(this, pvBig));
            pvBig.setOnViewTapListener(new TapListener(this));
            container.addView(photoItem);
            return photoItem;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, so it can be cast and removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

}
