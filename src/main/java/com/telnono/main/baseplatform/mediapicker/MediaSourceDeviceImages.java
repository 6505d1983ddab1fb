/*
 * Loads the device's external images from MediaStore on a background task and exposes them by
 * position to a picker adapter. loadItems stores the context and starts LoadImagesTask, which
 * clears the list, queries thumbnails and image details off the main thread, appends the built
 * items and then tells the listener the load finished. Only one task is tracked at a time, so a
 * new load or a call to clear cancels the previous one. Each row shows the thumbnail preview when
 * there is one, otherwise the original image.
 */
package com.telnono.main.baseplatform.mediapicker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcel;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnono.main.baseplatform.R;

import java.util.ArrayList;
import java.util.List;

public class MediaSourceDeviceImages implements MediaSource {
	
    /**
     * Columns read when querying thumbnails; IMAGE_ID keys each thumbnail back to its image.
     */
    private static final String[] imageProjection = { Media._ID, Media.DATA, Thumbnails.IMAGE_ID };

    /**
     * Per-image columns handed to buildMediaItems: id, file path, capture date, orientation, album
     * name and size.
     */
    private static final String[] detailProjection = { Media._ID, Media.DATA,
            Media.DATE_TAKEN, Media.ORIENTATION,
            Images.Media.BUCKET_DISPLAY_NAME, Images.Media.SIZE };
    
    public static final Creator<MediaSourceDeviceImages> CREATOR = new DeviceImagesCreator();

    protected final List<MediaItem> items = new ArrayList<MediaItem>();
    private AsyncTask<Void, String, Void> loadTask;
    protected Context context;

    private MediaSourceListener listener;

    public MediaItem getItem(int index) {
        if (index < items.size()) {
            return items.get(index);
        } else {
            return null;
        }
    }

    public void clear() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        items.clear();
    }

    public int getCount() {
        return items.size();
    }
    
    /**
     * Runs on the background thread. It first maps image ids to thumbnail URIs, then reads every
     * external image with the most recently modified first, and combines the two into MediaItems.
     * context must be set, which loadItems does before starting the task.
     */
    protected List<MediaItem> queryImages() {
    	
    	Cursor thumbnailCursor = MediaQueryHelper.queryThumbnails(
    			context.getContentResolver(), imageProjection
    			);
    	
    	SparseArray<Uri> thumbnailUris = MediaQueryHelper.readThumbnailUris(
    			thumbnailCursor,
    			Thumbnails.DATA,
    			Thumbnails.IMAGE_ID
    			);
    	
    	Cursor detailCursor = Media.query(
    			context.getContentResolver(),
    			Media.EXTERNAL_CONTENT_URI,
    	        detailProjection, null, null,
    	        Media.DATE_MODIFIED + " DESC"
    			);
    	
    	
    	return MediaQueryHelper.buildMediaItems(
    			thumbnailUris,
    			detailCursor,
    			0
    			);
    }

    /**
     * Cancelling first keeps two tasks from filling the same list. The cancelled task's clearTask
     * will not reset loadTask afterwards, because loadTask no longer points to it.
     */
    public void loadItems(Context context) {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    	this.context = context;
    	loadTask = new LoadImagesTask();
    	loadTask.execute();
    }

    public void setListener(MediaSourceListener listener) {
        this.listener = listener;
    }
    
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Enabled only for items not already checked out: true gives false.
     */
    public boolean isItemEnabled(MediaItem item, boolean isCheckedOut) {
        return isCheckedOut ^ true;
    }

    public View getView(int position, View convertView, ViewGroup parent,
            LayoutInflater layoutInflater) {
    	
    	Uri source;
    	ImageView backgroundView;
    	
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.media_item_image,
                    parent, false);
        }

        // Unlike getItem, this index is not range-checked, so position must be below getCount.
        MediaItem item = items.get(position);
        
        if (convertView != null && item != null) {
        	backgroundView = (ImageView) convertView.findViewById(R.id.image_view_background);

        	if(item.getPreviewUri() != null && !item.getPreviewUri().toString().isEmpty())
        		source = item.getPreviewUri();
        	else
        		source = item.getSourceUri();

        	MediaQueryHelper.displayImage(source, backgroundView);
        }
        
        return convertView;
    }

    /**
     * Refills the same final list in place, so anything already holding items sees the new
     * contents.
     */
    protected void replaceItems(List<MediaItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * The listener is optional; with none set, the completion is dropped.
     */
    protected void notifyLoadFinished(boolean success) {
        if (listener != null) {
            listener.onLoadFinished(success);
        }
    }
    
    /**
     * Each load runs one instance. onPreExecute empties the list on the main thread,
     * doInBackground runs the query, and then either onPostExecute appends the results or
     * onCancelled runs, both on the main thread.
     */
    protected class LoadImagesTask extends AsyncTask<Void, String, Void> {
    	
        private List<MediaItem> loaded;

		@Override
		protected Void doInBackground(Void... params) {
			
            loaded = queryImages();
            
			return null;
		}
		@Override
        protected void onPostExecute(Void result) {
            // Always reports success. A cancelled task skips this notification, because
            // onCancelled runs in place of onPostExecute.
            items.addAll(loaded);
            notifyLoadFinished(true);
            clearTask();
        }

        @Override
        protected void onPreExecute() {
            items.clear();
        }

        @Override
        protected void onCancelled(Void result) {
            clearTask();
        }

        protected void clearTask() {
            // Only the task still registered as current may clear the reference, so an older
            // cancelled task that finishes late cannot drop a newer one.
            if (loadTask == this) {
                loadTask = null;
            }
        }
    	
    }	
}
