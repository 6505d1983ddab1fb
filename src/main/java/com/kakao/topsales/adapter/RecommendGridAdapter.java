/*
 * Shows string options in a grid. The cell at selectedPosition is drawn with the checked shape and
 * kk_white text, and every other cell with the unchecked shape and black_1 text.
 * setSelectedPosition only stores the index, so the grid has to be redrawn for a change to show.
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

/**
 * 
 * @title :RecommendGridAdapter
 */

public class RecommendGridAdapter extends BaseListAdapter<String> {
	/**
	 * Starts at 0, so the first option is drawn as checked until another index is set.
	 */
	private int selectedPosition = 0;

	public RecommendGridAdapter(Context context, Handler mHandler) {
		super(context, mHandler);

	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		RecommendGridViewHolder viewHolder;
		View view;
		if (convertView == null) {
			// A new cell is inflated without a parent and keeps its holder as a tag, so recycled
			// cells skip the lookup.
			view = LayoutInflater.from(context).inflate(
					R.layout.recommend_grid_pop, null);
			viewHolder = new RecommendGridViewHolder(view);
			view.setTag(viewHolder);

		} else {
			view = convertView;
			viewHolder = (RecommendGridViewHolder) view.getTag();

		}
		String item = getItems().get(position);
		viewHolder.titleView.setText(item);

		// Both branches reset the background and text colour, because recycled cells keep whatever
		// styling they last had.
		if (position == selectedPosition) {
			viewHolder.titleView.setBackgroundResource(R.drawable.shape_recommend_checked);
			viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.kk_white));
		} else {

			viewHolder.titleView.setBackgroundResource(R.drawable.shape_recommend_unchecked);
			viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.black_1));
		}
		return view;
	}

	/**
	 * @param selectedPosition
	 *            选中项的位置
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	/**
	 * 
	 * @title :RecommendGridViewHolder
	 */
	public static class RecommendGridViewHolder {
		TextView titleView;

		public RecommendGridViewHolder(View view) {
			titleView = (TextView) view.findViewById(R.id.tv_title);
		}
	}
}
