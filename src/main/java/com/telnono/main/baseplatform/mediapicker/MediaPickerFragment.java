/*
 * Shows the items of several MediaSource objects as one three-column grid and reports taps to the
 * host activity. The inner adapter treats the sources as concatenated. It maps a grid position to
 * a source and a local index by subtracting each earlier source's count. setMediaSources swaps the
 * list, and notifyAdapter must follow so the grid re-reads its counts and views.
 */
package com.telnono.main.baseplatform.mediapicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The photos of the chosen album(s) in a grid; tapping one reports it to the host activity, which
 * implements OnMediaSelected.
 */
public class MediaPickerFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Starts empty, so the adapter reports zero items until setMediaSources is called.
     */
    private ArrayList<MediaSource> sources = new ArrayList<MediaSource>();
    private final MediaAdapter adapter = new MediaAdapter();

    public interface OnMediaSelected {
        void onMediaSelected(MediaItem mediaItem, boolean selected);

        void onMediaSelectionConfirmed(ArrayList<MediaItem> mediaItems);

        void onMediaSelectionStarted();

        void onMediaSelectionCancelled();

        boolean onMenuItemSelected(MenuItem menuItem, ArrayList<MediaItem> selected);
    }

    public void setMediaSources(ArrayList<MediaSource> sources) {
        // Only the reference is replaced; the grid keeps showing old data until notifyAdapter
        // runs.
        this.sources = sources;
    }

    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        return grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MediaItem item = adapter.getItem(position);
        // A position past the last source yields null, and a host that does not implement
        // OnMediaSelected gets no callback. The selected flag is always passed as true here.
        if (item != null && getActivity() instanceof OnMediaSelected) {
            ((OnMediaSelected) getActivity()).onMediaSelected(item, true);
        }
    }

    /** The items of all sources, one after the other. */
    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            int count = 0;
            for (MediaSource source : sources) {
                count += source.getCount();
            }
            return count;
        }

        @Override
        public MediaItem getItem(int position) {
            // For example, with sources of 4 and 6 items, position 7 is not below 4, so it becomes
            // 3 and returns item 3 of the second source.
            for (MediaSource source : sources) {
                if (position < source.getCount()) {
                    return source.getItem(position);
                }
                position -= source.getCount();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            for (MediaSource source : sources) {
                if (position < source.getCount()) {
                    // The owning source builds or rebinds the cell itself, given its local index.
                    return source.getView(position, convertView, parent, LayoutInflater.from(parent.getContext()));
                }
                position -= source.getCount();
            }
            return convertView;
        }
    }
}
