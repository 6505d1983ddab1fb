/*
 * Binds each CompeteCollection to a row with a title, a price-per-area figure and a chart. The
 * title comes from the first entry of the collection's list, while the price figure sums all
 * entries. The chart receives the whole list. Row views are reused through a ViewHolder kept in
 * the view's tag.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.view.BidInformationChartView;
import com.kakao.topsales.vo.CompeteCollection;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;

import java.text.DecimalFormat;

public class BidInforGraphAdapter extends
		AbstractAdapter<CompeteCollection> {
	public BidInforGraphAdapter(Context con, Handler h) {
		super(con, h);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new view is inflated only when there is none to reuse. Its holder is stored as the
		// tag, so findViewById runs once per view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bid_info_graph_item, null);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.bid_info_building_name);
			viewHolder.money = (TextView) convertView
					.findViewById(R.id.bid_info_building_money);
			viewHolder.chartView = (BidInformationChartView) convertView
					.findViewById(R.id.bid_info_char_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CompeteCollection commpe=getItem(position);
		// Requires at least one entry in getListData(), since get(0) throws on an empty list.
		viewHolder.title.setText(commpe.getListData().get(0).getBuildingCompeteTitle());
		double allMoney=0;
		double allArea=0;
		for(int i=0;i<commpe.getListData().size();i++){
			allMoney +=commpe.getListData().get(i).getBusinessAllPriceSum();
			allArea +=commpe.getListData().get(i).getBusinessAreaSum();
		}
		// A zero area total skips the division and shows "0" instead.
		if(allArea==0){
			viewHolder.money.setText(String.format(
					context.getResources().getString(
							R.string.bid_info_building_name), "0"));
		}else{
			DecimalFormat df = new DecimalFormat("###0.00");
			// For example, summed money 500 over area 250 gives 2.0, times 10000 is 20000, which
			// formats as "20000.00".
			viewHolder.money.setText(String.format(
					context.getResources().getString(
							R.string.bid_info_building_name), 
							String.valueOf(df.format((allMoney/allArea)*10000))));
		}
		viewHolder.chartView.setData(commpe.getListData());
		return convertView;
	}

	public static class ViewHolder {
		TextView title;
		TextView money;
		BidInformationChartView chartView;
	}
}
