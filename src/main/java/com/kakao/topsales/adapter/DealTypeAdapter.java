/*
 * Maps string deal-type keys to display labels for a list of deal types. As with the customer-type
 * list, the labels and key order sit in static collections shared by all instances. Each
 * constructor call rebuilds them, and each row shows the label found for its item's key.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成交类型列表的adapter
 * 
 */
public class DealTypeAdapter extends AbstractAdapter<String> {
	public static Map<String, String> customerType = new HashMap<String, String>();
	public static List<String> customerCode = new ArrayList<String>();

	public DealTypeAdapter(Context con, Handler handler, int type) {
		super(con, handler);
		// Clearing first keeps repeated constructions from adding duplicate keys to the shared
		// list.
		customerType.clear();
		customerCode.clear();
		customerType.put("business", "总成交量");
		customerType.put("preordain", "总认购量");
		customerType.put("ticket", "总认筹量");
		// The keys are added in the order business, preordain, ticket.
		customerCode.add("business");
		customerCode.add("preordain");
		customerCode.add("ticket");
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_item_building, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String code = getItem(position);
		// A key not present in the map yields null, and the row then shows no text.
		viewHolder.tv_customerType.setText(customerType.get(code));
		return convertView;
	}

	public static class ViewHolder {
		TextView tv_customerType;

		public ViewHolder(View v) {
			tv_customerType = (TextView) v.findViewById(R.id.tv_building);
		}

	}

}
