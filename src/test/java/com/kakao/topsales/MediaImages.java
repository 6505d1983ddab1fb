/*
 * Serves a fixed list of picture files as image rows, so screens that query the media store see
 * known pictures. Tests fill the static list and then create the provider. Each query sorts a copy
 * of the list by modification time, newest first, and builds one row per file. A row holds only
 * the requested columns, or all six when no projection is given. Selection, arguments and sort
 * order are ignored, and the write methods change nothing.
 */
package com.kakao.topsales;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The device's pictures as the media store (authority "media") gives them to the app, newest first. */
public class MediaImages extends ContentProvider {
    /**
     * Shared by every instance and query; it must be filled before a query, and its insertion
     * order fixes the _ID values.
     */
    static final List<File> pictures = new ArrayList<>();
    private static final String[] ALL = {MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // With no projection the cursor gets all six columns in the order of ALL.
        String[] columns = projection != null ? projection : ALL;
        MatrixCursor rows = new MatrixCursor(columns);
        // Only a copy is sorted, so the static list keeps its insertion order for the indexOf
        // lookup below.
        List<File> newestFirst = new ArrayList<>(pictures);
        newestFirst.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File f : newestFirst) {
            Map<String, Object> row = new HashMap<>();
            row.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, f.getName());
            row.put(MediaStore.Images.ImageColumns.DATA, f.getPath());
            // Modification time is in milliseconds and DATE_ADDED is in seconds, hence the
            // division by 1000.
            row.put(MediaStore.Images.ImageColumns.DATE_ADDED, f.lastModified() / 1000);
            // One-based position in insertion order, not sorted order: of four files added in
            // turn, the last one added gets 4.
            row.put(MediaStore.Images.ImageColumns._ID, pictures.indexOf(f) + 1);
            // Files in the same folder share this id, so pictures group into albums by parent
            // directory.
            row.put(MediaStore.Images.ImageColumns.BUCKET_ID, f.getParent().hashCode());
            row.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, f.getParentFile().getName());
            // Values follow the projection's order; a requested column missing from the map gets
            // null.
            rows.addRow(Arrays.stream(columns).map(row::get).toArray());
        }
        return rows;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
