/*
 * Lists the items of one ChanceInfo, set through setChanceInfo, as rows with a title and a check
 * icon. getCount reads the size of the item list. getView picks the icon from two inputs: whether
 * the item is selected, and whether the ChanceInfo's item type is 3. Replacing the ChanceInfo only
 * swaps the reference, and the list shows it once it next asks for its count and views.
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
 * 机会点
 */
public class ChanceItemAdapter extends BaseAdapter {
	/**
	 * Null until setChanceInfo is called; until then getCount reports 0 rows.
	 */
	private ChanceInfo chanceInfo;
	private LayoutInflater inflater;
	private Context context;

	public ChanceItemAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public ChanceInfo getChanceInfo() {
		return chanceInfo;
	}

	public void setChanceInfo(ChanceInfo chanceInfo) {
		this.chanceInfo = chanceInfo;
	}

	@Override
	public int getCount() {
		// Yields 0 when either the ChanceInfo or its item list is null, otherwise the list size,
		// so 4 items give 4 rows.
		return this.chanceInfo == null 
				|| this.chanceInfo.getChanceItemList() == null ? 
						0 : this.chanceInfo.getChanceItemList().size();
	}

	@Override
	public Object getItem(int position) {
		return this.chanceInfo.getChanceItemList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflated with no parent and tagged with its holder, so later calls reuse both.
			convertView = inflater.inflate(R.layout.right_item, null);
			holder = new ViewHolder();
			holder.titleText = (TextView) convertView
					.findViewById(R.id.right_name_item);
			holder.checkIcon = (TextView) convertView
					.findViewById(R.id.right_check_item);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ChanceItem chanceItem = this.chanceInfo.getChanceItemList().get(position);
		holder.titleText.setText(chanceItem.getF_Title());

		// 类型3为时间项，使用时间图标
		if (chanceItem.isSelect()) {
			if (this.chanceInfo.getF_ItemType() == 3) {
				holder.checkIcon.setBackgroundResource(R.drawable.ico_time_bule);
			} else {
				holder.checkIcon.setBackgroundResource(R.drawable.check_true);
			}
		} else {
			if (this.chanceInfo.getF_ItemType() == 3) {
				holder.checkIcon.setBackgroundResource(R.drawable.ico_time_gray);
			} else {
				holder.checkIcon.setBackgroundResource(R.drawable.check_false);
			}
		}
		return convertView;
	}

	/**
	 * 列表视图
	 */
	public static class ViewHolder {
		TextView titleText;
		TextView checkIcon;
	}
}
