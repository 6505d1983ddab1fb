/*
 * Lists buildings as rows whose text colour and background follow each Building's own selected
 * flag. setCurrentBuilding rewrites that flag on every item so that at most the given position
 * stays selected. It then calls notifyDataSetChanged so getItemView redraws the rows with the
 * highlight colours.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.Building;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;

/**
 * 楼盘
 * 
 */

public class BuildingAdapter extends BaseListAdapter<Building> {
	public BuildingAdapter(Context context, Handler mHandler) {
		super(context, mHandler);

	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {

		BuildingViewHolder viewHolder;

		View view;
		// A new row is inflated without a parent and keeps its holder as a tag, so recycled rows
		// reuse the looked-up views.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.listview_item_building, null);
			viewHolder = new BuildingViewHolder(view);
			view.setTag(viewHolder);

		} else {

			view = convertView;
			viewHolder = (BuildingViewHolder) view.getTag();
		}
		Building item = getItem(position);
		viewHolder.buildingView.setText(item.getF_Title());
		
		// Both branches set text colour and background, because a recycled row would otherwise
		// keep the colours of the building it showed before.
		if(item.isSelected()){
			viewHolder.buildingView.setTextColor(context.getResources().getColor(R.color.btn_blue));
			viewHolder.wrapLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_f5f6f7));
			
		} else {
			viewHolder.buildingView.setTextColor(context.getResources().getColor(R.color.black_222));
			viewHolder.wrapLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

		}
		return view;
	}

	/**
	 * Marks the building at position as the only selected one and redraws the list.
	 */
	public void setCurrentBuilding(Building building, int position) {
		// If the position is outside 0 to getCount() minus 1, every item ends up unselected.
		for (int i = 0; i < getCount(); i++) {
			getItem(i).setSelected(i == position);
		}
		notifyDataSetChanged();
	}

	/**
	 * ViewHolder
	 * 
	 * @title :BuildingViewHolder
	 */
	public static class BuildingViewHolder {
		TextView buildingView;
		RelativeLayout wrapLayout;

		public BuildingViewHolder(View view) {
			buildingView = (TextView) view.findViewById(R.id.tv_building);
			wrapLayout = (RelativeLayout) view.findViewById(R.id.wrap_layout);
		}
	}
}
