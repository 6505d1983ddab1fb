/*
 * Binds each CompeteCollection to a data row using only the first entry of its list. The row shows
 * that entry's title, its transaction count, its booking count and an average price. Counts are
 * shown as their String.valueOf text. Row views are reused through a ViewHolder stored as the
 * view's tag.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.CompeteCollection;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;
import com.telnono.main.baseplatform.util.NumberFormatUtils;

import java.text.DecimalFormat;

public class BidInformationDataAdapter extends
		AbstractAdapter<CompeteCollection> {
	public BidInformationDataAdapter(Context con, Handler h) {
		super(con, h);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflating and looking up views happens only for a fresh view. Reused views get their
		// holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bid_info_data_item, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.bid_data_name);
			viewHolder.transactions_num = (TextView) convertView
					.findViewById(R.id.bid_data_transactions_num);
			viewHolder.bid_data_book_num = (TextView) convertView
					.findViewById(R.id.bid_data_book_num);
			viewHolder.bid_data_average_price = (TextView) convertView
					.findViewById(R.id.bid_data_average_price);
			viewHolder.price_unit = (TextView) convertView
					.findViewById(R.id.price_unit);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CompeteCollection commpe=getItem(position);
		// Every field below reads get(0), so the list must hold at least one entry. Any other
		// entries are ignored here.
		viewHolder.name.setText(commpe.getListData().get(0).getBuildingCompeteTitle());
		viewHolder.transactions_num.setText(String.valueOf(commpe.getListData().get(0).getBusinessCountSum()));
		viewHolder.bid_data_book_num.setText(String.valueOf(commpe.getListData().get(0).getPreordainCountSum()));
		// Only a positive price total with a non-zero area total gets an average; otherwise "0.00" is shown.
		if(commpe.getListData().get(0).getBusinessAllPriceSum()>0
				&& commpe.getListData().get(0).getBusinessAreaSum()!=0){
			DecimalFormat df = new DecimalFormat("###0.00");
			// Price over area, scaled by 10000 before formatting. For example, 500 / 250 gives
			// 2.0, so 20000 goes to NumberFormatUtils.formatMoney.
			double money=
					commpe.getListData().get(0).getBusinessAllPriceSum()
				/commpe.getListData().get(0).getBusinessAreaSum();
			// The unit label is set only on this branch. On the "0.00" branch it keeps whatever
			// text the layout or a reused view already holds.
			viewHolder.price_unit.setText(context
					.getString(R.string.bid_data_average_price_yuan));
			viewHolder.bid_data_average_price.setText(NumberFormatUtils.formatMoney(money*10000));
		}else{
			// This branch also covers a negative price total, which shows the same fixed "0.00"
			// text.
			viewHolder.bid_data_average_price.setText("0.00");
		}
		
		return convertView;
	}

	public static class ViewHolder {
		TextView name;
		TextView transactions_num;
		TextView bid_data_book_num;
		TextView price_unit;
		TextView bid_data_average_price;
	}
}
