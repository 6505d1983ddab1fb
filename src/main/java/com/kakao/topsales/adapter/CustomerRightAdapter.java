/*
 * Shows the item list of a single ChanceInfo as rows of a title and a check marker. getCount,
 * getItem and getView all read getChanceItemList from the one held object, so replacing it with
 * setList changes every row at once. A null object or a null item list yields no rows.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.ChanceInfo;
import com.kakao.topsales.vo.ChanceItem;

/**
 * 类型列表的adapter
 * 
 */
public class CustomerRightAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mcontext;
	private ChanceInfo list;

	public ChanceInfo getList() {
		return list;
	}

	public void setList(ChanceInfo list) {
		this.list = list;
	}

	public CustomerRightAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.mcontext = context;
	}

	@Override
	public int getCount() {
		return list == null || list.getChanceItemList() == null ? 0 : list
				.getChanceItemList().size();
	}

	@Override
	public Object getItem(int position) {
		// Relies on getCount having reported a non-empty item list.
		return list.getChanceItemList().get(position);
	}

	@Override
	public long getItemId(int position) {
	
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.right_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.right_name_item);
			holder.checkBox = (TextView) convertView.findViewById(R.id.right_check_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Elements are cast to ChanceItem, so the item list must hold only ChanceItem objects or a
		// ClassCastException is thrown here.
		holder.name.setText(((ChanceItem) list.getChanceItemList().get(position)).getF_Title());

		// The check marker is a TextView whose background switches between the check_true and
		// check_false drawables. It is reset on every call because rows are recycled.
		if (((ChanceItem) list.getChanceItemList().get(position)).isSelect()) {
			holder.checkBox.setBackgroundResource(R.drawable.check_true);
		} else {
			holder.checkBox.setBackgroundResource(R.drawable.check_false);
		}

		return convertView;
	}

	public static class ViewHolder {
		TextView name,checkBox;
	}
}
