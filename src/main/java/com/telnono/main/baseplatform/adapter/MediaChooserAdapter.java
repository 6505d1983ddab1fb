/*
 * Shows a grid of selectable images. Each cell loads its image with Glide from the item's text
 * path, sizes it to half the screen width, and mirrors the item's selected flag in a check box.
 * Tapping the check box sends the cell's label and position to the OnItemClickListener given to
 * the constructor, through an ItemClickListener rebuilt on every bind. The adapter only displays
 * the flag; changing it and refreshing the grid are left to the listener.
 */
package com.telnono.main.baseplatform.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.model.CheckableItem;

import java.io.File;
import java.util.List;

public class MediaChooserAdapter extends ArrayAdapter<CheckableItem> {
	private Context context;
	/**
	 * Screen width in pixels; it is read whenever a cell view is inflated and is then used to size
	 * every cell, recycled ones included.
	 */
	private int imageWidth;
	OnItemClickListener itemClickListener = null;
	private List<CheckableItem> items;

	class MediaViewHolder {
		ImageView imageView;
		CheckedTextView checkBox;
		TextView label;

		MediaViewHolder() {
		}
	}

	public interface OnItemClickListener {
		void onItemClick(TextView textView, int i);
	}

	public MediaChooserAdapter(Context context2, int resource, List<CheckableItem> items2, OnItemClickListener listener) {
		super(context2, resource, items2);
		this.items = items2;
		this.context = context2;
		this.itemClickListener = listener;
	}

	public int getCount() {
		return this.items.size();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MediaViewHolder holder;
		if (convertView == null) {
			// Requires the context to be an Activity; any other context makes this cast throw.
			this.imageWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_grid_item_media_chooser, parent, false);
			holder = new MediaViewHolder();
			holder.checkBox = (CheckedTextView) convertView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageViewFromMediaChooserGridItemRowView);
			holder.label = (TextView) convertView.findViewById(R.id.select_image_bg);
			convertView.setTag(holder);
		} else {
			holder = (MediaViewHolder) convertView.getTag();
		}
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
		// The thumbnail is square and half the screen wide; for example, a 1080 px screen gives
		// 540 x 540.
		para.width = this.imageWidth / 2;
		para.height = this.imageWidth / 2;
		holder.imageView.setLayoutParams(para);
		((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(new File(this.items.get(position).text)).override(100, 100)).centerCrop()).placeholder(R.drawable.loading_01)).into(holder.imageView);
		holder.checkBox.setChecked(this.items.get(position).selected);
		// A fresh listener is attached on each bind so that a recycled check box reports its
		// current position, not the one it was first bound to.
		holder.checkBox.setOnClickListener(new ItemClickListener(this, holder, position));
		return convertView;
	}

	public CheckableItem getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
}
