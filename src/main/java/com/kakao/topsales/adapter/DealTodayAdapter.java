/*
 * Renders SaleItem records as rows of room name and business amount. Each row has a divider whose
 * style depends on whether it is the last row. Items and the row count come from the base adapter,
 * and rows are reused through a ViewHolder stored as each view's tag.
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
import com.telnono.main.baseplatform.adapter.AbstractAdapter;
import com.telnono.main.baseplatform.util.StringUtil;

import java.text.DecimalFormat;

public class DealTodayAdapter extends AbstractAdapter<SaleItem> {

	public DealTodayAdapter(Context con, Handler handler) {
		super(con, handler);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_today_deal, null);
			viewHolder.tvLine = (TextView) convertView.findViewById(R.id.tv_line);
			viewHolder.tvBottomLine = (TextView) convertView.findViewById(R.id.tv_bottom_line);
			viewHolder.tvRoomName = (TextView) convertView.findViewById(R.id.tv_room_name);
			viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		SaleItem saleItem = getItem(position);
		// The last row swaps the inner divider for the bottom one. Both visibilities are set in
		// each branch so that a recycled row does not keep the other state. For example, with 3
		// items, only position 2 shows tvBottomLine.
		if(position == getCount()-1){
			viewHolder.tvLine.setVisibility(View.GONE);
			viewHolder.tvBottomLine.setVisibility(View.VISIBLE);
		}else{
			viewHolder.tvLine.setVisibility(View.VISIBLE);
			viewHolder.tvBottomLine.setVisibility(View.GONE);
		}
		viewHolder.tvRoomName.setText(StringUtil.getContentByField(saleItem.getRoom()));
		double money = saleItem.getF_BusinessMoney();
		// The pattern "#.##" keeps at most two decimals, drops trailing zeros and adds no grouping
		// separators. For example, 1200.456 becomes "1200.46" and 100.0 becomes "100". A new
		// formatter is built for every row.
		DecimalFormat df = new DecimalFormat("#.##");
		viewHolder.tvMoney.setText(df.format(money));
		return convertView;
	}

	class ViewHolder {
		TextView tvLine, tvBottomLine;
		TextView tvRoomName, tvMoney;
	}

}
