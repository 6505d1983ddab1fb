/*
 * Shows each PropertyTypeInfo's F_Title in a one-text-view row, and a null title becomes an empty
 * string. A recycled convertView already carries its holder in its tag, so the view lookup happens
 * only on first inflation.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.PropertyTypeInfo;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.StringUtil;

public class BuildingTypeAdapter extends BaseListAdapter<PropertyTypeInfo> {

	public BuildingTypeAdapter(Context c, Handler h) {
		super(c, h);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		BuildingTypeViewHolder viewHolder;
		if (convertView == null) {
			// ViewHolder
			viewHolder = new BuildingTypeViewHolder();

			// Item View
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_buidling_type, null);

			viewHolder.buildingTypeText = (TextView) convertView
					.findViewById(R.id.tv_building_type);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BuildingTypeViewHolder) convertView.getTag();
		}

		PropertyTypeInfo t = getItem(position);
		viewHolder.buildingTypeText.setText(StringUtil.nullToEmpty(t
				.getF_Title()));

		return convertView;
	}

	/**
	 * Stored as the row's tag; its one field is filled once, when the row is inflated.
	 */
	private class BuildingTypeViewHolder {
		TextView buildingTypeText;
	}
}
