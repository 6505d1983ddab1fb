/*
 * Shows a list of image albums. Each row has a cover thumbnail that Glide loads from the item's
 * extra path, the album name, and the number of images in the MediaStore bucket whose id is the
 * item's key. Rows reuse their views through a holder kept in the view tag. One row can be marked
 * at a time: setSelectedPosition stores its index, and getView gives that row a different
 * background the next time the row is drawn.
 */
package com.telnono.main.baseplatform.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.model.NamedItem;

import java.io.File;
import java.util.ArrayList;

public class AlbumAdapter extends ArrayAdapter<NamedItem> {
	private ArrayList<NamedItem> albums;
	private Context context;
	/**
	 * A value of -1 matches no position, so every row gets the plain background until
	 * setSelectedPosition is called.
	 */
	private int selectedPosition = -1;

	class AlbumViewHolder {
		ImageView imageView;
		TextView countView;
		TextView titleView;

		AlbumViewHolder() {
		}
	}

	public AlbumAdapter(Context context2, int resourceId, ArrayList<NamedItem> albums2, boolean gray_albums) {
		super(context2, resourceId, albums2);
		this.albums = albums2;
		this.context = context2;
	}

	/**
	 * Counts the MediaStore external image rows whose bucket_id equals the given id. Any failure,
	 * including a null cursor, yields 0, and the finally block closes the cursor whenever one was
	 * opened.
	 */
	public int getImageCountInBucket(int bucketId) {
		Cursor mCursor = null;
		try {
			String bucketColumns = "bucket_id = " + bucketId;
			mCursor = this.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id"}, bucketColumns, null, null);
			return mCursor.getCount();
		} catch (Exception e) {
			return 0;
		} finally {
			if (mCursor != null && !mCursor.isClosed()) {
				mCursor.close();
			}
		}
	}

	/**
	 * This only stores the index; the background changes only when the affected rows are bound
	 * again, for example after notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	public int getCount() {
		return this.albums.size();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.photo_list_item, parent, false);
			holder = new AlbumViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.img);
			holder.titleView = (TextView) convertView.findViewById(R.id.group_item_title);
			holder.countView = (TextView) convertView.findViewById(R.id.group_item_num);
			convertView.setTag(holder);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();
		}
		NamedItem album = this.albums.get(position);
		((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(new File(album.extra)).override(100, 100)).centerCrop()).placeholder(R.drawable.app_icon)).into(holder.imageView);
		holder.titleView.setText(album.name);
		// The count is queried again on every bind, so it shows the store's contents at the moment
		// the row is drawn.
		holder.countView.setText("(" + getImageCountInBucket(album.key) + ")");
		// Both branches set a background because a recycled view may still carry the selected
		// background from another row.
		if (position == this.selectedPosition) {
			convertView.setBackgroundResource(R.drawable.wotabbgon);
		} else {
			convertView.setBackgroundResource(R.drawable.wotabbg);
		}
		return convertView;
	}

	public NamedItem getItem(int position) {
		return this.albums.get(position);
	}

	public long getItemId(int position) {
		// Item ids are simply list positions.
		return position;
	}
}
