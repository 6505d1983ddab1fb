/*
 * Loads the device's image albums from MediaStore on a background task, lists them and passes the
 * tapped album to the host activity. onAttach casts the activity to OnAlbumSelectedListener, and
 * onActivityCreated looks up the views and starts LoadAlbumsTask. That task clears albumList on
 * the main thread, fills it through queryAlbums in the background, then binds AlbumListAdapter and
 * switches between the list, loading and empty views. albumList is the single list shared by the
 * task, the adapter and onItemClick.
 */
package com.telnono.main.baseplatform.mediapicker;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telnono.main.baseplatform.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumImageFragment extends Fragment implements AdapterView.OnItemClickListener{
    /**
     * Thumbnail query columns; the names "_data" and "image_id" given to toThumbnailMap are the
     * values of DATA and IMAGE_ID here.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Thumbnails._ID,
           MediaStore.Images.Media.DATA,
            MediaStore.Images.Thumbnails.IMAGE_ID };

    /**
     * Columns for the main image query, whose rows are sorted newest modified first.
     */
    private static final String[] IMAGE_QUERY_COLUMNS = new String[]{
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.ORIENTATION,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.SIZE,
            MediaStore.Images.ImageColumns.MINI_THUMB_MAGIC
    };

    private OnAlbumSelectedListener listener;
    private AlbumListAdapter adapter;
    private List<AlbumImageInfo>  albumList = new ArrayList<AlbumImageInfo>();
    private ListView listView;
    private TextView emptyView, tipsView;
    private LinearLayout loadingLayout;

    private void initViews() {
        loadingLayout = (LinearLayout) getView()
                .findViewById(R.id.picker_image_folder_loading);
        tipsView = (TextView) getView()
                .findViewById(R.id.picker_image_folder_loading_tips);
        emptyView = (TextView) getView()
                .findViewById(R.id.picker_image_folder_loading_empty);
        listView = (ListView) getView().findViewById(
                R.id.picker_image_folder_listView);
        listView.setOnItemClickListener(this);
    }

    protected List<AlbumImageInfo> queryAlbums() {

        // Called only from doInBackground, so both content resolver queries run off the main
        // thread.
        Activity activity = getActivity();
        if (activity == null) {
            return new ArrayList<AlbumImageInfo>();
        }
        List<AlbumImageInfo> albums = MediaQueryHelper.buildAlbums(MediaQueryHelper.readThumbnailUris(MediaQueryHelper.queryThumbnails( activity.getContentResolver(),IMAGE_PROJECTION), "_data", "image_id"),
                MediaStore.Images.Media.query(
                activity.getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_QUERY_COLUMNS, null, null,
                "date_modified DESC"),0);
        return albums;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        new LoadAlbumsTask().execute();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnAlbumSelectedListener, or this cast throws
        // ClassCastException; a listener that is already set is kept.
        if (listener == null) {
            listener = (OnAlbumSelectedListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.picker_image_folder_fragment,
                container, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The album's items are copied into a new list and wrapped in a new AlbumImageInfo, so the
        // listener gets its own list object, though the MediaItem objects are shared.
        List<MediaItem>mediaList=new ArrayList<>();
        mediaList.addAll( albumList.get(position).getItems());
       listener.onAlbumSelected(new AlbumImageInfo(albumList.get(position).getImageID(),albumList.get(position).getPathAbsolute(),albumList.get(position).getNameAlbum(),mediaList));
    }

    protected class LoadAlbumsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            albumList.addAll(queryAlbums());
            return null;
        }

        @Override
        protected void onCancelled(Void result) {
        }

        @Override
        protected void onPostExecute(Void result) {
            // Skips binding when the fragment was detached before the task finished.
            if (getActivity() == null||albumList==null) {
                return;
            }
            adapter=new AlbumListAdapter(getActivity(),albumList);
            listView.setAdapter(adapter);
            // With no albums the loading container stays visible but shows the empty text in place
            // of the loading tips.
            if(albumList.size()>0) {
                loadingLayout.setVisibility(View.GONE);
            }else{
                loadingLayout.setVisibility(View.VISIBLE);
                tipsView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so running the task again starts from
            // an empty list instead of duplicating albums.
            albumList.clear();
        }
    }

    public interface OnAlbumSelectedListener {
        void onAlbumSelected(AlbumImageInfo album);
    }

}
