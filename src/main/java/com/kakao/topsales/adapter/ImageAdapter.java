/*
 * Shows a list of image addresses as pictures. getItemView reuses a row's ImageViewHolder or
 * inflates a new one, then passes the string at that position and the ImageView to
 * ImageLoaderHelper.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kakao.topsales.R;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.ImageLoaderHelper;

public class ImageAdapter extends BaseListAdapter<String> {

	public ImageAdapter(Context context, Handler handle) {
		super(context, handle);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_image, null);
			holder = new ImageViewHolder();
			holder.picImage = (ImageView) convertView
					.findViewById(R.id.img_pic);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		
		// Loading is requested on every bind, recycled views included, with the string at this
		// position.
		ImageLoaderHelper.loadImage(getItem(position),holder.picImage);
		return convertView;
	}

	private class ImageViewHolder {
		ImageView picImage;
	}
}
