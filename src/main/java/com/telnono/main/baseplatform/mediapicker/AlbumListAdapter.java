/*
 * Adapts a list of albums to a list widget. Each row is built in code the first time it is needed,
 * and recycled rows are rebound. The row's first child is the cover, loaded through
 * MediaQueryHelper.displayImage from the album's absolute path. The second child is the label.
 * getView relies on that child order whenever it reuses a row.
 */
package com.telnono.main.baseplatform.mediapicker;

import android.app.Activity;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * The album list of the picker: each row shows the album's cover, its name and its image count.
 */
class AlbumListAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<AlbumImageInfo> albums;

    AlbumListAdapter(Activity activity, List<AlbumImageInfo> albums) {
        this.activity = activity;
        // The list is kept by reference, so after the owner changes it, notifyDataSetChanged is
        // needed for the rows to follow.
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public AlbumImageInfo getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is taken to be one this method built, so the cast and child indexes 0 and
        // 1 hold.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            // 72 dp converted to pixels for the current density, for example 216 px at density
            // 3.0. The label's left padding is a quarter of that, 54 px.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, activity.getResources().getDisplayMetrics());
            row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView cover = new ImageView(activity);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(activity);
            name.setPadding(size / 4, 0, 0, 0);
            row.addView(name);
        }
        AlbumImageInfo album = albums.get(position);
        MediaQueryHelper.displayImage(Uri.fromFile(new File(album.getPathAbsolute())), (ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText(album.getNameAlbum() + " (" + album.getItems().size() + ")");
        return row;
    }
}
