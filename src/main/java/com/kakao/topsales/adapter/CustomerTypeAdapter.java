/*
 * Maps integer customer-type codes to display labels for a list of types. The labels and the code
 * order live in static collections shared by every instance. Each constructor call clears and
 * refills them, so the most recently built adapter decides their contents for all instances. Each
 * row shows the label found by looking up its item's code in the map. The items themselves come
 * from the base adapter.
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
 * 客户类型列表的adapter
 * 
 */
public class CustomerTypeAdapter extends AbstractAdapter<Integer> {
	/**
	 * Keyed by type code. A code missing from the map makes get return null, and the row then
	 * shows empty text.
	 */
	public static Map<Integer, String> customerType = new HashMap<Integer, String>();
	/**
	 * Holds the codes in insertion order: 0 to 4, or 0, 1, 2, 4 when the constructor's type is 3.
	 */
	public static List<Integer> customerCode = new ArrayList<Integer>();

	public CustomerTypeAdapter(Context con, Handler handler, int type) {
		super(con, handler);
		// When type is 3, code 3 is left out of both collections. For example, type 3 yields codes
		// 0, 1, 2, 4, and any other type, such as 0 or 5, yields 0 to 4.
		if (type != 3) {
			customerType.clear();
			customerCode.clear();
			customerType.put(0, "全部客户");
			customerType.put(1, "来访客户");
			customerType.put(2, "来电客户");
			customerType.put(3, "公共池客户");
			customerType.put(4, "销冠报备");
			customerCode.add(0);
			customerCode.add(1);
			customerCode.add(2);
			customerCode.add(3);
			customerCode.add(4);
		} else {
			customerType.clear();
			customerCode.clear();
			customerType.put(0, "全部客户");
			customerType.put(1, "来访客户");
			customerType.put(2, "来电客户");
			customerType.put(4, "销冠报备");
			customerCode.add(0);
			customerCode.add(1);
			customerCode.add(2);
			customerCode.add(4);
		}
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
		// intValue unboxes the item, so a null item throws a NullPointerException.
		int code = getItem(position).intValue();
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
