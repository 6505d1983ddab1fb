/*
 * Lists summary statistic labels. The constructor refills the static labelMap and labelKeys with
 * three string keys in a fixed order. For each row, getItemView shows the label that labelMap
 * holds for the string item at that position. Both collections are static, so every instance
 * shares them.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 汇总统计项列表
 *
 */
public class SummaryAdapter extends BaseListAdapter<String>{
	/**
	 * Keyed by statistic name; a row whose item has no entry here gets null text.
	 */
	public static Map<String,String> labelMap = new HashMap<String, String>();
	/**
	 * Holds business, preordain and ticket, in that order.
	 */
	public static List<String> labelKeys = new ArrayList<String>();
	public SummaryAdapter(Context context, Handler handler,int RulesType){
		super(context, handler);

			// Clearing first stops repeated construction from adding the keys twice, so labelKeys
			// stays at three entries.
			labelMap.clear();
			labelKeys.clear();
			labelMap.put("business", "总成交量");
			labelMap.put("preordain", "总认购量");
			labelMap.put("ticket", "总认筹量");
			labelKeys.add("business");
			labelKeys.add("preordain");
			labelKeys.add("ticket");
	}
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_building, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
			
		}
		//item
		String labelKey = getItem(position);

		//统计项名称
		holder.titleText.setText(labelMap.get(labelKey));
		
		return convertView;
	}

	/**
	 * 
	 * ViewHolder的辅助类
	 */
	public static class ViewHolder {
		TextView titleText;
		
		public ViewHolder(View view) {
			titleText = (TextView) view.findViewById(R.id.tv_building);
		}
	}

}
