/*
 * Holds the state and grid adapter of a multi-select photo picker. The adapter shows the photos
 * list in square cells a third of the screen wide and binds each cell to its PhotoBean. The check
 * image and the highlight background show whether that photo is selected, and each bind hands the
 * photo and the cell's views to new click listeners. selectedPhotos, selectCount and
 * maxSelectCount live on the activity, which those listeners can reach through the adapter's
 * activity reference.
 */
package com.xg.photoselectlibrary;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xg.photoselectlibrary.inner.AlbumBean;
import com.xg.photoselectlibrary.inner.PhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select photo picker: the state its grid, album receiver and popup listeners share.
 * selectCount starts at the "currentSelectNum" extra and never exceeds maxSelectCount.
 */
public class PhotoMultiSelectActivity extends Activity {
    Activity activity = this;
    TextView titleText;
    View background;
    TextView okButton;
    TextView previewButton;
    AlbumBean album;
    /**
     * Photos in grid order; getCount, getItem and getView all read this list, so it should change
     * only together with a notifyDataSetChanged call.
     */
    List<PhotoBean> photos = new ArrayList<>();
    List<PhotoBean> selectedPhotos = new ArrayList<>();
    int selectCount;
    int maxSelectCount;
    MultiSelectGridAdapter adapter;

    private int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    private int dpToPx(int dip) {
        // Rounds to the nearest pixel: 12dp at density 2.75 is 33 + 0.5, giving 33.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Grid of the current album's photos. A tap on the check mark toggles the photo in or out of
     * selectedPhotos; a tap on the photo opens it large.
     */
    class MultiSelectGridAdapter extends BaseAdapter {
        final PhotoMultiSelectActivity activity = PhotoMultiSelectActivity.this;
        /**
         * One loader serves every cell of this adapter.
         */
        private final ImageLoader imageLoader = new ImageLoader(activity);

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflation and holder set-up happen only for new cells; recycled cells keep their
                // views, including the check image added below.
                convertView = LayoutInflater.from(activity).inflate(R.layout.album_photo_item, parent, false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.img_photo);
                holder.background = convertView.findViewById(R.id.view_bg);
                holder.statusLayout = (RelativeLayout) convertView.findViewById(R.id.relative_status);
                holder.checkImage = new ImageView(activity);
                // Added in code once per cell, so rebinding never stacks check images.
                holder.statusLayout.addView(holder.checkImage);
                // Same cell size as the single-select grid: a third of the width less 12dp.
                int width = (getScreenWidth() - dpToPx(12)) / 3;
                // At 1080 px wide and density 3 the side is (1080 - 36) / 3 = 348 px; the photo
                // and its highlight share one square params object.
                RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(width, width);
                holder.imageView.setLayoutParams(rp);
                holder.background.setLayoutParams(rp);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PhotoBean photo = photos.get(position);
            // Clears the bitmap a recycled cell showed for an earlier position before this photo's
            // path is loaded.
            holder.imageView.setImageBitmap(null);
            imageLoader.loadInto(photo.getPath(), holder.imageView);
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.background.setVisibility(photo.isSelected() ? View.VISIBLE : View.GONE);
            holder.checkImage.setImageResource(photo.isSelected() ? R.drawable.select : R.drawable.unselect);
            // Listeners are rebuilt on every bind, so a recycled cell acts on its current photo
            // and on the selection state it had when bound.
            holder.statusLayout.setOnClickListener(new PhotoCheckClickListener(this, photo.isSelected(),
                    holder.background, holder.checkImage, photo));
            holder.imageView.setOnClickListener(new PhotoPreviewClickListener(this, photo));
            return convertView;
        }

        final class ViewHolder {
            ImageView imageView;
            View background;
            RelativeLayout statusLayout;
            ImageView checkImage;
        }
    }
}
