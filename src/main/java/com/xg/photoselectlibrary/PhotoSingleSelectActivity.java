/*
 * Shows one album's photos in a three-column grid for picking a single photo, and returns the
 * result to the caller under "photoPath". start loads albums through AlbumManager and opens the
 * screen only when the first album has photos. onCreate shows that album and registers
 * SingleSelectAlbumReceiver for the "change_album" broadcast until onDestroy. Tapping the title
 * opens an AlbumPopup, swaps the title's right icon and shows the view_bg view;
 * SingleSelectDismissListener handles the popup closing. Item taps go to
 * SingleSelectItemClickListener, and a crop result with request code 100 is forwarded.
 */
package com.xg.photoselectlibrary;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xg.photoselectlibrary.inner.AlbumBean;
import com.xg.photoselectlibrary.inner.AlbumManager;
import com.xg.photoselectlibrary.inner.AlbumPopup;
import com.xg.photoselectlibrary.inner.PhotoBean;

import java.util.ArrayList;
import java.util.List;

public class PhotoSingleSelectActivity extends Activity implements View.OnClickListener {
    private ImageView backButton;
    /**
     * Package-visible so the popup's dismiss listener and the album receiver can reach it.
     */
    TextView titleText;
    private GridView photoGrid;
    Activity activity;
    AlbumBean album;
    PhotoGridAdapter adapter;
    /**
     * The grid adapter reads this list, not the album, so showing another album means refilling it
     * and notifying the adapter.
     */
    List<PhotoBean> photos;
    private BroadcastReceiver albumReceiver;
    View background;
    /**
     * Read from the "isClip" extra in initData; false when it is absent.
     */
    boolean clip = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 100 and non-null data is forwarded. An OK result with
        // any other code leaves this screen open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100 && data != null) {
                Intent intent = new Intent();
                // data is the crop screen's reply, and its "clip_result" path is passed on under
                // "photoPath".
                intent.putExtra("photoPath", data.getStringExtra("clip_result"));
                setResult(Activity.RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.empty_anim, R.anim.pop_window_out);
            }
        } else {
            // Any non-OK result, including a cancelled crop, also ends this picker with an empty
            // path.
            finishWithEmptyResult();
        }

    }

    @Override
    public void onBackPressed() {
        finishWithEmptyResult();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finishWithEmptyResult();
        } else if (v.getId() == R.id.tv_title) {
            // A new popup is made on each tap, and its dismiss listener is attached after show.
            AlbumPopup popup = new AlbumPopup(activity);
            popup.show(titleText);
            titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_toplist_up), null);
            background.setVisibility(View.VISIBLE);
            popup.getPopupWindow().setOnDismissListener(new SingleSelectDismissListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo_single_select);
        activity = this;
        initViews();
        // initViews must come before initData, which sets the title text and the grid adapter.
        initData();

        albumReceiver = new SingleSelectAlbumReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("change_album");
        // Only broadcasts with the action "change_album" reach the receiver while this screen
        // lives.
        registerReceiver(albumReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before onCreate assigns the receiver.
        if (albumReceiver != null) {
            unregisterReceiver(albumReceiver);
        }
        super.onDestroy();
    }

    private void finishWithEmptyResult() {
        Intent intent = new Intent();
        // An empty string marks "nothing chosen", sent together with RESULT_CANCELED.
        intent.putExtra("photoPath", "");
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
        overridePendingTransition(R.anim.empty_anim, R.anim.pop_window_out);
    }

    private void initData() {
        clip = getIntent().getBooleanExtra("isClip", false);
        List<AlbumBean> albums = AlbumManager.loadAlbums(activity);
        // Shows the first album. start only launches this screen when that album exists and has
        // photos, and get(0) relies on that.
        album = albums.get(0);
        titleText.setText(album.getName());
        photos = new ArrayList<>();
        // A copy, so that later changes to the list do not touch the album's own list.
        photos.addAll(album.getPhotos());
        adapter = new PhotoGridAdapter();
        photoGrid.setAdapter(adapter);

    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.img_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        photoGrid = (GridView) findViewById(R.id.gv_photo);
        background = findViewById(R.id.view_bg);
        backButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
    }

    /**
     * Checks for photos before launching so the user sees a toast instead of an empty grid. flag
     * becomes the request code for the caller's onActivityResult.
     */
    public static void start(Activity context, int flag, boolean clip) {
        List<AlbumBean> albums = AlbumManager.loadAlbums(context);
        if (albums == null || albums.size() == 0) {
            Toast.makeText(context, context.getString(R.string.pst_no_photo), Toast.LENGTH_SHORT).show();
            return;
        }

        AlbumBean tempAlbum = albums.get(0);
        // Only the first album is checked, since that is the one initData opens.
        if (tempAlbum.getPhotos().size() == 0) {
            Toast.makeText(context, context.getString(R.string.pst_no_photo), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(context, PhotoSingleSelectActivity.class);
        intent.putExtra("isClip", clip);
        context.startActivityForResult(intent, flag);
        context.overridePendingTransition(R.anim.pop_window_in, R.anim.empty_anim);
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Rounds to the nearest pixel: 12 dp at density 2.625 gives 31.5 + 0.5, so 32 px.
     */
    public int dpToPx(Context context, int dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }


    /**
     * Grid adapter over photos that recycles cells, keeping a ViewHolder in each view's tag.
     */
    class PhotoGridAdapter extends BaseAdapter {
        final PhotoSingleSelectActivity activity = PhotoSingleSelectActivity.this;
        ImageLoader imageLoader;

        private PhotoGridAdapter() {
            this.imageLoader = new ImageLoader(activity);
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int arg0) {
            return photos.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int arg0, View convertView, ViewGroup arg2) {
            ViewHolder holder;
            // Sizing runs only when a cell is inflated; recycled cells keep the size they already
            // have.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.album_photo_item, arg2, false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.img_photo);
                holder.background = convertView.findViewById(R.id.view_bg);
                holder.statusLayout = (RelativeLayout) convertView.findViewById(R.id.relative_status);
                int screenWidth = getScreenWidth();
                // Three equal square columns after 12 dp of spacing. On a 1080 px screen at
                // density 3 this is (1080 - 36) / 3 = 348 px each.
                int width = (screenWidth - dpToPx(activity, 12)) / 3;
                // One LayoutParams object is shared by the image and the background so both are
                // the same square.
                RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(width, width);
                holder.imageView.setLayoutParams(rp);
                holder.background.setLayoutParams(rp);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PhotoBean photo = photos.get(arg0);

            // Clearing the bitmap first keeps a recycled cell from showing its previous photo
            // while the new one loads.
            holder.imageView.setImageBitmap(null);
            imageLoader.loadInto(photo.getPath(), holder.imageView);
            // The status overlay is always hidden in this grid.
            holder.statusLayout.setVisibility(View.GONE);
            // A new listener on each bind, so a recycled cell reports the photo it now shows.
            convertView.setOnClickListener(new SingleSelectItemClickListener(this, photo));

            return convertView;
        }

        final class ViewHolder {
            ImageView imageView;
            View background;
            RelativeLayout statusLayout;
        }
    }

}
