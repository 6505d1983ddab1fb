/*
 * Fills one-text rows with each FilterTypeInfo's type name, using the listview_item_building
 * layout and its tv_building view. The holder looks up the text view in its constructor and is
 * stored as the row's tag, so recycled rows bind without new lookups.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.todo.FilterTypeInfo;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.StringUtil;

/**
 * 过滤类型适配器
 * 
 */
public class FilterTypeAdapter extends BaseListAdapter<FilterTypeInfo> {

	public FilterTypeAdapter(Context c, Handler h) {
		super(c, h);
	}

	public static class FilterTypeViewHolder {
		TextView buildingText;

		public FilterTypeViewHolder(View view) {
			buildingText = (TextView) view.findViewById(R.id.tv_building);
		}
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		FilterTypeViewHolder viewHolder;
		if (convertView == null) {
			// Item View
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_item_building, null);
			viewHolder = new FilterTypeViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FilterTypeViewHolder) convertView.getTag();
		}

		FilterTypeInfo item = getItem(position); 
		// Unlike the other type-name adapters here, the text goes through toDisplayText rather
		// than nullToEmpty.
		viewHolder.buildingText.setText(StringUtil.toDisplayText(item.getTypeName()));

		return convertView;
	}
}
