/*
 * Lists time strings as selectable chips: the row at selectedIndex gets the select background and
 * kk_white text, and every other row gets the normal look. setSelectedIndex only stores the index;
 * rows change when they are next drawn.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;

public class CloseTimeAdapter extends BaseListAdapter<String> {

	/**
	 * -1 matches no position, so no chip is highlighted until an index is set, and an index
	 * outside the list also highlights nothing.
	 */
	private int selectedIndex = -1;

	public CloseTimeAdapter(Context c, Handler h) {
		super(c, h);
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		CloseTimeViewHolder viewHolder;
		if (convertView == null) {
			// ViewHolder
			viewHolder = new CloseTimeViewHolder();

			// Item View
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_close_time, null);

			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.tv_time);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CloseTimeViewHolder) convertView.getTag();
		}

		// Both branches set the colour and the background because a recycled view may still carry
		// the other state.
		if (position == selectedIndex) {
			viewHolder.timeText.setTextColor(context.getResources().getColor(
					R.color.kk_white));
			viewHolder.timeText
					.setBackgroundResource(R.drawable.close_time_select);
		} else {
			viewHolder.timeText.setTextColor(context.getResources().getColor(
					R.color.black_1));
			viewHolder.timeText
					.setBackgroundResource(R.drawable.close_time_normal);
		}

		viewHolder.timeText.setText(getItem(position));

		return convertView;
	}

	class CloseTimeViewHolder {
		TextView timeText;

	}
}
