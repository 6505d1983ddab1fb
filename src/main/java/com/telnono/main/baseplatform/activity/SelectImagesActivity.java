/*
 * Builds its whole screen in code and scans MediaStore into albums keyed by bucket id. initData
 * uses gridView, sureButton and previewButton, which initView creates, so initView has to run
 * first. setupAlbums fills the album popup list after the scan, and showAlbum swaps the grid's
 * items. selectedPaths is shared state: it survives switching albums, and it is what
 * onActivityResult returns.
 */
package com.telnono.main.baseplatform.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.adapter.AlbumAdapter;
import com.telnono.main.baseplatform.adapter.MediaChooserAdapter;
import com.telnono.main.baseplatform.model.CheckableItem;
import com.telnono.main.baseplatform.model.NamedItem;
import com.telnono.main.baseplatform.util.DensityUtil;
import com.telnono.main.baseplatform.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks up to "maxPhoto" (default 9) images from the device's albums. The title opens the album
 * list; ticking a picture selects it, tapping it opens it in a viewer. "确定" (or confirming in the
 * preview) returns the chosen paths with result code 123 under "list".
 */
public class SelectImagesActivity extends BaseNewActivity {
    /**
     * Holds one entry per bucket, in the order each bucket's newest image appears in the scan.
     * Each entry keeps the bucket id as key, the display name, and the path of that first image.
     */
    ArrayList<NamedItem> albums = new ArrayList<NamedItem>();
    /** bucket id → its image paths, newest first */
    private final Map<Integer, List<String>> albumImages = new HashMap<Integer, List<String>>();
    /**
     * Items of the album shown now. showAlbum clears and refills this list, then notifies
     * imageAdapter, which was built over it.
     */
    private final List<CheckableItem> images = new ArrayList<CheckableItem>();
    /**
     * Chosen paths in the order they were ticked, gathered across all albums and capped at
     * maxPhoto.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();
    private int maxPhoto;

    MediaChooserAdapter imageAdapter;
    private AlbumAdapter albumAdapter;
    LoadImagesTask loadTask;
    CustomDialog loadingDialog;
    PopupWindow mediaPopup;
    private ListView albumListView;
    private TextView titleText;
    ImageView arrowIcon;
    TextView previewButton;
    Button sureButton;
    private GridView gridView;

    @Override
    protected void initView() {
        // The bar height is 48dp converted to pixels and sizes both bars. A third of it is the
        // side padding of the back and preview texts.
        int barHeight = DensityUtil.dpToPx(48, this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout titleBar = new RelativeLayout(this);
        TextView backButton = new TextView(this);
        backButton.setText("返回");
        backButton.setGravity(Gravity.CENTER);
        backButton.setPadding(barHeight / 3, 0, barHeight / 3, 0);
        backButton.setOnClickListener(new BackPressListener(this));
        titleBar.addView(backButton, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        LinearLayout titleLayout = new LinearLayout(this);
        titleLayout.setGravity(Gravity.CENTER);
        titleText = new TextView(this);
        arrowIcon = new ImageView(this);
        arrowIcon.setBackgroundResource(R.drawable.ico_toplist_down);
        titleLayout.addView(titleText);
        titleLayout.addView(arrowIcon);
        titleLayout.setOnClickListener(new DropdownToggleListener(this));
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
        center.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleBar.addView(titleLayout, center);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        gridView = new GridView(this);
        gridView.setNumColumns(2);
        // Height 0 with weight 1 lets the grid take all the space left between the two bars.
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bottomBar = new LinearLayout(this);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        previewButton = new TextView(this);
        previewButton.setText("预览");
        previewButton.setPadding(barHeight / 3, 0, barHeight / 3, 0);
        previewButton.setOnClickListener(new PreviewOpenListener(this));
        // Weight 1 makes the preview text fill the row, which pushes the confirm button to the
        // right end.
        bottomBar.addView(previewButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sureButton = new Button(this);
        sureButton.setOnClickListener(new SubmitResultListener(this));
        bottomBar.addView(sureButton);
        root.addView(bottomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        setContentView(root);

        albumListView = new ListView(this);
        albumListView.setBackgroundColor(Color.WHITE);
        // The album popup is full width and half the display height in pixels, for example 960 on
        // a screen 1920 pixels tall.
        mediaPopup = new PopupWindow(albumListView, ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels / 2);
        // Being focusable and outside-touchable, the popup closes on a tap outside it, and closing
        // runs SelectImagesDismissListener.
        mediaPopup.setFocusable(true);
        mediaPopup.setOutsideTouchable(true);
        mediaPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mediaPopup.setOnDismissListener(new SelectImagesDismissListener(this));
    }

    @Override
    protected void initData() {
        maxPhoto = getIntent().getIntExtra("maxPhoto", 9);
        imageAdapter = new MediaChooserAdapter(this, 0, images, new ImageClickForwarder(this));
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new ImageItemOpenListener(this));
        // Runs before any images are loaded, so the buttons start dimmed and without a count.
        updateButtons();
        loadTask = new LoadImagesTask(this);
        loadTask.execute();
    }

    /** Reads the device's images into albums (runs off the main thread). */
    void loadImages() {
        // Columns 0, 1 and 2 are the path, the bucket id and the bucket name, in that order, which
        // the index reads below rely on.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Rows come newest-modified first, so each album's path list is newest first, and so is
        // the order of albums.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves albums and albumImages empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows without a path are skipped and never create an album.
            if (path == null) {
                continue;
            }
            int bucketId = cursor.getInt(1);
            List<String> paths = albumImages.get(bucketId);
            // The first row of a bucket creates both its path list and its NamedItem, so albums
            // holds exactly one entry per bucket. A null bucket name becomes an empty string.
            if (paths == null) {
                paths = new ArrayList<String>();
                albumImages.put(bucketId, paths);
                String name = cursor.getString(2);
                albums.add(new NamedItem(bucketId, name == null ? "" : name, path));
            }
            paths.add(path);
        }
        cursor.close();
    }

    /** Puts the loaded albums into the album list; choosing one shows it. */
    void setupAlbums() {
        // This needs albums already filled by loadImages. It must also run before showAlbum, which
        // calls albumAdapter.
        albumAdapter = new AlbumAdapter(this, R.layout.photo_list_item, albums, false);
        albumListView.setAdapter(albumAdapter);
        albumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes albums directly, because the adapter was built over
                // that same list.
                showAlbum(albums.get(position), position);
            }
        });
    }

    /** Shows the pictures of one album; pictures already chosen stay ticked. */
    void showAlbum(NamedItem album, int index) {
        titleText.setText(album.name);
        images.clear();
        // album.key is the bucket id that loadImages used as the map key, so this finds that
        // album's paths.
        for (String path : albumImages.get(album.key)) {
            // Ticks are rebuilt from selectedPaths. A picture chosen earlier therefore shows
            // ticked again when its album is opened once more.
            images.add(new CheckableItem(path, selectedPaths.contains(path)));
        }
        imageAdapter.notifyDataSetChanged();
        albumAdapter.setSelectedPosition(index);
        // A choice from the list closes the popup. The check keeps a call made while the popup is
        // closed from doing anything.
        if (mediaPopup.isShowing()) {
            mediaPopup.dismiss();
        }
    }

    /** The tick of the picture at position was tapped: (un)choose it, within maxPhoto. */
    void onSelectionChanged(TextView label, int position) {
        // item.text is the image path, the same string that selectedPaths holds.
        CheckableItem item = imageAdapter.getItem(position);
        if (item.selected) {
            item.selected = false;
            selectedPaths.remove(item.text);
        } else if (selectedPaths.size() >= maxPhoto) {
            Toast.makeText(this, "最多选择" + maxPhoto + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            item.selected = true;
            selectedPaths.add(item.text);
        }
        // Redrawing the grid and then the buttons keeps the ticks and the count in step with
        // selectedPaths.
        imageAdapter.notifyDataSetChanged();
        updateButtons();
    }

    /** Preview and confirm react only while something is chosen (fully opaque). */
    private void updateButtons() {
        int count = selectedPaths.size();
        // For example, 3 chosen with a cap of 9 reads 确定(3/9). With nothing chosen, the count is
        // left off.
        sureButton.setText(count > 0 ? "确定(" + count + "/" + maxPhoto + ")" : "确定");
        // Only the opacity changes, to half when nothing is chosen. The buttons themselves stay
        // enabled.
        sureButton.setAlpha(count > 0 ? 1f : 0.5f);
        previewButton.setAlpha(count > 0 ? 1f : 0.5f);
    }

    LoadingDialogBuilder getLoadingDialogBuilder(SelectImagesActivity activity) {
        return new LoadingDialogBuilder(activity);
    }

    /** Confirming in the preview (result 10) returns the chosen pictures. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10 is what the picture viewer's confirm button sets. Any other request or result
        // code leaves the screen open with the selection unchanged.
        if (requestCode == 1 && resultCode == 10) {
            Intent intent = new Intent();
            // The paths go back in the order they were ticked.
            intent.putStringArrayListExtra("list", selectedPaths);
            setResult(123, intent);
            finish();
        }
    }

    /** The loading dialog of the album scan; cancelling it stops the scan and leaves. */
    static class LoadingDialogBuilder {
        private final SelectImagesActivity activity;

        LoadingDialogBuilder(SelectImagesActivity activity) {
            this.activity = activity;
        }

        CustomDialog create() {
            // Each call to create builds a new loading dialog. The cancel listener is attached
            // here, so every dialog built this way has it.
            CustomDialog dialog = new CustomDialog.CustomDialogBuilder(activity).createLoadingDialog("加载中...");
            dialog.setOnCancelListener(new SelectImagesCancelListener(activity));
            return dialog;
        }
    }
}
