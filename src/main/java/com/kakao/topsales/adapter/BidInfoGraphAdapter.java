/*
 * Builds one chart row for each competing-project collection. The row shows the title from the
 * first list item, an average price computed over all items, and a chart view given the whole item
 * list. Price and area are each summed across every item before dividing, so the result is a
 * single overall ratio. The row view is inflated once and cached in a tag holder.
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
import com.kakao.topsales.vo.CompeteItem;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;

import java.text.DecimalFormat;

/**
 * 项目竞品报告 项目图表ListViewAdapter
 */
public class BidInfoGraphAdapter extends BaseListAdapter<CompeteCollection> {

    public BidInfoGraphAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        BidGraphViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bid_info_graph_item, null);
            holder = new BidGraphViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.bid_info_building_name);
            holder.moneyText = (TextView) convertView.findViewById(R.id.bid_info_building_money);
            holder.chartView = (BidInformationChartView) convertView.findViewById(R.id.bid_info_char_view);
            convertView.setTag(holder);
        } else {
            holder = (BidGraphViewHolder) convertView.getTag();
        }

        CompeteCollection competeCollection = getItem(position);
        holder.nameText.setText(((CompeteItem) competeCollection.getListData().get(0)).getBuildingCompeteTitle());
        int i;
        double price = 0;
        double areas = 0;
        // Summing both totals weights each item by its area. For example, price 100 over area 10
        // and price 300 over area 90 give 400/100 = 4, which becomes 40000 after scaling.
        for (i = 0; i < competeCollection.getListData().size(); i++) {
            price += ((CompeteItem) competeCollection.getListData().get(i)).getBusinessAllPriceSum();
            areas += ((CompeteItem) competeCollection.getListData().get(i)).getBusinessAreaSum();
        }
        // A total area of zero shows "0" and so avoids dividing by zero. The same format string
        // receives the value in both branches.
        if(areas == 0){
            holder.moneyText.setText(String.format(context.getResources().getString(R.string.bid_info_building_name), "0"));
        }else{
            // The pattern "###0.00" always gives two decimals and no grouping, so 40000 becomes
            // "40000.00".
            DecimalFormat df = new DecimalFormat("###0.00");
            double moneyResult = (price/areas)*10000;
            String moneyText = String.valueOf(df.format(moneyResult));
            holder.moneyText.setText(String.format(context.getResources().getString(R.string.bid_info_building_name), moneyText));
        }
        holder.chartView.setData(competeCollection.getListData());
        return convertView;
    }


    public static class BidGraphViewHolder {
        TextView nameText;
        TextView moneyText;
        BidInformationChartView chartView;

    }

}
