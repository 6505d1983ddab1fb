/*
 * Reads the device's images from MediaStore and turns them into picker data. Callers first query
 * thumbnails and map them by image id with readThumbnailUris. They then pass that map with an
 * image cursor to buildMediaItems or buildAlbums, which attach the matching thumbnail to each item
 * as its preview. Both readers close the cursor they are given, so it cannot be used after the
 * call. displayImage loads any Uri into an ImageView through Glide.
 */
package com.telnono.main.baseplatform.mediapicker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * MediaStore reads of the image picker: the thumbnails by image id, the images as MediaItems
 * (newest first, as the image cursor is sorted) and grouped into albums by bucket name.
 */
class MediaQueryHelper {

    /**
     * Returns mini-kind thumbnails from external storage with the caller's projection. The readers
     * below return an empty result for a null cursor.
     */
    static Cursor queryThumbnails(ContentResolver resolver, String[] projection) {
        return MediaStore.Images.Thumbnails.queryMiniThumbnails(resolver,
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, MediaStore.Images.Thumbnails.MINI_KIND, projection);
    }

    /** Image id → thumbnail file, read from the thumbnail cursor (which is closed). */
    static SparseArray<Uri> readThumbnailUris(Cursor cursor, String dataColumn, String imageIdColumn) {
        SparseArray<Uri> uris = new SparseArray<Uri>();
        if (cursor == null) {
            return uris;
        }
        int data = cursor.getColumnIndex(dataColumn);
        int imageId = cursor.getColumnIndex(imageIdColumn);
        while (cursor.moveToNext()) {
            String path = cursor.getString(data);
            if (path != null) {
                // Rows without a file path are skipped, and a later row with the same image id
                // replaces the earlier entry.
                uris.put(cursor.getInt(imageId), Uri.fromFile(new File(path)));
            }
        }
        cursor.close();
        return uris;
    }

    /** One MediaItem per image row from row `start` on (the cursor is closed). */
    static List<MediaItem> buildMediaItems(SparseArray<Uri> thumbnails, Cursor cursor, int start) {
        List<MediaItem> items = new ArrayList<MediaItem>();
        if (cursor == null) {
            return items;
        }
        int id = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
        int data = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        int orientation = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
        int bucket = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
        // moveToPosition returns false when start is past the last row, which leaves the list
        // empty. Rows before start are never read.
        if (cursor.moveToPosition(start)) {
            do {
                String path = cursor.getString(data);
                if (path == null) {
                    // In a do-while, continue jumps to the condition, so moveToNext still runs and
                    // the loop moves past a row that has no path.
                    continue;
                }
                MediaItem item = new MediaItem();
                item.setSourceUri(Uri.fromFile(new File(path)));
                // An image with no thumbnail entry gets a null preview.
                item.setPreviewUri(thumbnails.get(cursor.getInt(id)));
                // A missing column has index -1, so it falls back to rotation 0 and a null title.
                item.setRotation(orientation < 0 ? 0 : cursor.getInt(orientation));
                item.setTitle(bucket < 0 ? null : cursor.getString(bucket));
                // Stores the image id as a string; buildAlbums parses it back to an int.
                item.setTag(String.valueOf(cursor.getInt(id)));
                items.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    /** The images of buildMediaItems grouped by album; an album's cover is its newest image. */
    static List<AlbumImageInfo> buildAlbums(SparseArray<Uri> thumbnails, Cursor cursor, int start) {
        Map<String, AlbumImageInfo> albums = new LinkedHashMap<String, AlbumImageInfo>();
        for (MediaItem item : buildMediaItems(thumbnails, cursor, start)) {
            // Images with no bucket name all share one album with an empty name.
            String name = item.getTitle() == null ? "" : item.getTitle();
            AlbumImageInfo album = albums.get(name);
            if (album == null) {
                // The first image seen for a name fixes the album's id and cover path. The
                // LinkedHashMap keeps albums in first-seen order.
                album = new AlbumImageInfo(Integer.parseInt(item.getTag()), item.getSourceUri().getPath(), name,
                        new ArrayList<MediaItem>());
                albums.put(name, album);
            }
            album.getItems().add(item);
        }
        return new ArrayList<AlbumImageInfo>(albums.values());
    }

    static void displayImage(Uri uri, ImageView view) {
        Glide.with(view.getContext()).load(uri).into(view);
    }
}
