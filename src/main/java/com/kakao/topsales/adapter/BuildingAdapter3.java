/*
 * Backs a list of customer categories. The constructor fills the static labelMap and labelKeys
 * with label texts keyed by small integers. For each row, getItemView shows the text that labelMap
 * holds for the Integer item the base adapter returns at that position. Both collections are
 * static, so building a new adapter rebuilds the labels for every instance, and the RulesType
 * passed last decides what all rows show.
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
 * 客户分类列表（客户搜索一级）
 *
 */
public class BuildingAdapter3 extends BaseListAdapter<Integer>{
	/**
	 * Shared by every instance; each row's text is looked up here by its Integer item.
	 */
	public static Map<Integer,String> labelMap = new HashMap<Integer, String>();
	/**
	 * Keys are kept in insertion order: 0 to 4, or 0 to 2 when RulesType is 7.
	 */
	public static List<Integer> labelKeys = new ArrayList<Integer>();
	public BuildingAdapter3(Context context, Handler handler,int RulesType){
		super(context, handler);
		

			// Clearing first keeps labels or keys from an earlier construction from surviving.
			labelMap.clear();
			labelKeys.clear();
			labelMap.put(0, "全部客户");
			labelMap.put(1, "来访客户");
			labelMap.put(2, "来电客户");
			labelMap.put(3, "公共池客户");
			labelMap.put(4, "线上报备");
			labelKeys.add(0);
			labelKeys.add(1);
			labelKeys.add(2);
			labelKeys.add(3);
			labelKeys.add(4);
			// RulesType 7 discards the five customer categories, and keys 0 to 2 then map to the
			// three review labels (the to-do centre's list types).
			if(RulesType == 7){
				labelMap.clear();
				labelKeys.clear();
				labelMap.put(0, "渠道审核");
				labelMap.put(1, "交易审核");
				labelMap.put(2, "资金审核");
				labelKeys.add(0);
				labelKeys.add(1);
				labelKeys.add(2);
			}
	}
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder in the tag, so the layout is inflated and
		// searched only for new views.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_building, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
			
		}
		//item
		Integer labelKey = getItem(position);

		//分类名称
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
