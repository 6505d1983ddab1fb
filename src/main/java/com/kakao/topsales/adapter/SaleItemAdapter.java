/*
 * Renders a list of SaleItem records; each row shows the room's full name and its total price.
 * getItemView reuses rows through a ViewHolder tag. It switches the divider lines so that only the
 * last row shows the bottom line, and it formats the price with up to two decimals.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.SaleItem;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.StringUtil;

import java.text.DecimalFormat;

/**
 * 今日成交列表
 */
public class SaleItemAdapter extends BaseListAdapter<SaleItem> {
	public SaleItemAdapter(Context context, Handler handler) {
		super(context, handler);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_today_deal, null);
			holder.topLine = (TextView) convertView.findViewById(R.id.tv_line);
			holder.bottomLine = (TextView) convertView
					.findViewById(R.id.tv_bottom_line);
			holder.roomNameText=(TextView) convertView.findViewById(R.id.tv_room_name);
			holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		//item
		SaleItem saleItem=getItem(position);
		// The last position (getCount() - 1) hides the top line and shows the bottom one, and
		// every other row does the opposite; with 3 rows, only row 2 carries a bottom line.
		if (position == getCount()-1) {
			holder.topLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		} else {
			holder.topLine.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.GONE);
		}
		//房间名称
		holder.roomNameText.setText(StringUtil.toDisplayText(saleItem.getRoomFullName()));
		//总价
		double price=saleItem.getTotalPrice();
		// The pattern drops trailing zeros and rounds to two places, so 1200.0 shows as 1200 and
		// 99.567 as 99.57.
		DecimalFormat decimalFormat = new DecimalFormat("#.##");
		holder.moneyText.setText(decimalFormat.format(price));
		
		return convertView;
	}

	/**
	 * 
	 * ViewHolder的辅助类 
	 */
	class ViewHolder {
		TextView topLine;
		TextView bottomLine;
		TextView roomNameText;
		TextView moneyText;
	}
}
