/*
 * Activity for picking an image. An album list fragment is shown first, and choosing an album
 * swaps in a media grid fragment for that album's images in a second frame. albumBoolean tracks
 * which frame is visible: the left title, the back button and the back key return from the grid to
 * the album list, and back from the album list finishes. Picking an item opens the clip screen for
 * a result; when it comes back with RESULT_OK, its srcpath extra becomes this activity's result
 * and the activity finishes.
 */
package com.telnono.main.baseplatform.mediapicker;

import android.content.Intent;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.activity.BaseNewActivity;
import com.telnono.main.baseplatform.response.BaseResponse;

import java.util.ArrayList;

public class ActivityMediaPicker extends BaseNewActivity implements
        MediaPickerFragment.OnMediaSelected, AlbumImageFragment.OnAlbumSelectedListener {

    private TextView mTitle;
    private TextView mLeftTitle;

    private FrameLayout album_frame_view;
    private FrameLayout photo_frame_view;

    private AlbumImageFragment mAlbumImageFragment;
    /**
     * Created on the first album selection and reused after that.
     */
    MediaPickerFragment fragment;
    /**
     * True while the album list is visible, false while an album's images are shown.
     */
    private boolean albumBoolean = true;

    /**
     * Request code for the clip screen, matched in onActivityResult.
     */
    private final int CROP_RESULT_CODE = 0xFF;

    /**
     * Each selection starts the clip screen right away with the item's source URI as a string
     * extra; the selected flag is not read.
     */
    @Override
    public void onMediaSelected(MediaItem mediaContent, boolean selected) {

    	// 跳转到剪切页面
        Intent intent = new Intent();
        intent.setClass(ActivityMediaPicker.this, ActivityClipImage.class);
        intent.putExtra("srcpath", mediaContent.getSourceUri().toString());
        startActivityForResult(intent, CROP_RESULT_CODE);
    }

    @Override
    public void onMediaSelectionConfirmed(ArrayList<MediaItem> mediaContent) {
    }

    @Override
    public void onMediaSelectionStarted() {
    }

    @Override
    public void onMediaSelectionCancelled() {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem,
                                      ArrayList<MediaItem> selectedContent) {
        return false;
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_media_picker);
    }

    @Override
    protected void initView() {
        mTitle = (TextView) findViewById(R.id.base_title);
        mTitle.setText(getString(R.string.media_photo));

        mLeftTitle = (TextView) findViewById(R.id.base_left_title);
        // The left title, back icon and cancel text all go to this activity's onClick.
        mLeftTitle.setOnClickListener(this);

        ImageView mRightView = (ImageView) findViewById(R.id.base_back);
        mRightView.setOnClickListener(this);

        TextView cancle = (TextView) findViewById(R.id.base_cancel);
        cancle.setOnClickListener(this);

        album_frame_view = (FrameLayout) findViewById(R.id.album_frame_view);
        photo_frame_view = (FrameLayout) findViewById(R.id.photo_frame_view);


        // The album fragment is added once, when the views are built, unless one was restored.
        FragmentManager fm = getSupportFragmentManager();
        mAlbumImageFragment = (AlbumImageFragment) fm.findFragmentById(R.id.album_frame_view);
        if (mAlbumImageFragment == null) {
            mAlbumImageFragment = new AlbumImageFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.album_frame_view, mAlbumImageFragment);
            ft.commit();
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {
    }


    @Override
    public void onReceive(BaseResponse message) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The left title is only visible in grid mode (onAlbumSelected shows it), and clicking it
        // switches back to the album list.
        if (v.getId() == R.id.base_left_title) {
            mTitle.setText(getString(R.string.media_photo));
            mLeftTitle.setVisibility(View.GONE);
            photo_frame_view.setVisibility(View.GONE);
            album_frame_view.setVisibility(View.VISIBLE);
            albumBoolean = true;
        } else if (v.getId() == R.id.base_back) {
            // Back finishes the activity from the album list, but from the grid it only returns to
            // the album list.
            if (albumBoolean) {
                finish();
            } else {
                mTitle.setText(getString(R.string.media_photo));
                mLeftTitle.setVisibility(View.GONE);
                photo_frame_view.setVisibility(View.GONE);
                album_frame_view.setVisibility(View.VISIBLE);
                albumBoolean = true;
            }
        } else if (R.id.base_cancel == v.getId()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // In grid mode the back key returns to the album list instead of finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!albumBoolean) {
                mTitle.setText(getString(R.string.media_photo));
                mLeftTitle.setVisibility(View.GONE);
                photo_frame_view.setVisibility(View.GONE);
                album_frame_view.setVisibility(View.VISIBLE);
                albumBoolean = true;
                return false;
            } else {
                this.finish();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Outer switch on resultCode, inner on requestCode: a cancelled clip or any other request
        // leaves the picker open.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {

                    case CROP_RESULT_CODE:
                        Intent dataIntent = new Intent();
                        // data is dereferenced here, so an OK result from the clip screen must
                        // carry an Intent; only the path string is passed on.
                        dataIntent.putExtra("srcpath",
                                data.getStringExtra("srcpath"));
                        setResult(RESULT_OK, dataIntent);
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FragmentManager fragmentManage = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManage
                .beginTransaction();
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.remove(mAlbumImageFragment);
        // Both fields are cleared, so the destroyed activity keeps no references to the fragments.
        fragment = null;
        mAlbumImageFragment = null;
    }

    @Override
    public void onAlbumSelected(AlbumImageInfo info) {
        // Switches to grid mode first, so the back handling matches the frame now visible.
        albumBoolean = false;
        mLeftTitle.setVisibility(View.VISIBLE);
        mTitle.setText(info.getNameAlbum());
        album_frame_view.setVisibility(View.GONE);
        photo_frame_view.setVisibility(View.VISIBLE);
        // The album's items are wrapped as the grid's only media source.
        ArrayList<MediaSource> sources = new ArrayList<MediaSource>();
        sources.add(new MediaSourceCommonImages(info.getItems()));
        // A grid that is already attached is refreshed in place; otherwise a new one is created,
        // given the sources before the transaction is committed, and added to the photo frame.
        if (fragment != null && fragment.isAdded()) {
            fragment.setMediaSources(sources);
            fragment.notifyAdapter();
        } else {
            FragmentManager fragmentManage = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManage
                    .beginTransaction();
            fragment = new MediaPickerFragment();
            fragment.setMediaSources(sources);
            fragmentTransaction.add(R.id.photo_frame_view, fragment);
            fragmentTransaction.commit();
        }

    }

}
