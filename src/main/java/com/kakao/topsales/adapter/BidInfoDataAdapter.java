/*
 * Fills one data row for each competing-project collection. The title, transaction count and
 * reservation count come from the first item of the collection's list. The average price is
 * derived from that same first item's total price and total area. The row view is inflated once
 * with its child views held in a tag holder, and it is rebound on each call.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.CompeteCollection;
import com.kakao.topsales.vo.CompeteItem;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.util.NumberFormatUtils;

import java.text.DecimalFormat;

public class BidInfoDataAdapter extends BaseListAdapter<CompeteCollection> {

    public BidInfoDataAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        BidDataViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bid_info_data_item, null);
            holder = new BidDataViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.bid_data_name);
            holder.transactionsText = (TextView) convertView.findViewById(R.id.bid_data_transactions_num);
            holder.bookNumText = (TextView) convertView.findViewById(R.id.bid_data_book_num);
            holder.averagePriceText = (TextView) convertView.findViewById(
                    R.id.bid_data_average_price);
            holder.priceUnitText = (TextView) convertView.findViewById(R.id.price_unit);
            convertView.setTag(holder);
        } else {
            holder = (BidDataViewHolder) convertView.getTag();
        }

        CompeteCollection competeCollection = getItem(position);
        // Every field here reads index 0 of getListData(), so each collection must hold at least
        // one item. Later items in the list do not affect this row.
        holder.nameText.setText(((CompeteItem) competeCollection.getListData().get(0)).getBuildingCompeteTitle());
        holder.transactionsText.setText(String.valueOf(((CompeteItem) competeCollection.getListData().get(0)).getBusinessCountSum()));
        holder.bookNumText.setText(String.valueOf(((CompeteItem) competeCollection.getListData().get(0)).getPreordainCountSum()));
        // The average is computed only when the total price is positive and the area is non-zero,
        // which also rules out dividing by zero. Any other case shows "0.00".
        if(((CompeteItem) competeCollection.getListData().get(0)).getBusinessAllPriceSum() > 0
                && ((CompeteItem) competeCollection.getListData().get(0)).getBusinessAreaSum() != 0){
            DecimalFormat df = new DecimalFormat("###0.00");
            double averagePrice = ((CompeteItem) competeCollection.getListData().get(0)).getBusinessAllPriceSum()/((CompeteItem) competeCollection.getListData().get(0)).getBusinessAreaSum();
            // The ratio is scaled by 10000 before formatting. For example, a price of 300 over an
            // area of 100 gives 3, which becomes 30000 and is passed to formatMoney.
            averagePrice = averagePrice * 10000;
            // The unit label is set here, together with the computed price.
            holder.priceUnitText.setText(context.getString(R.string.bid_data_average_price_yuan));
            holder.averagePriceText.setText(NumberFormatUtils.formatMoney(averagePrice));
        }else{
            holder.averagePriceText.setText("0.00");
        }


        return convertView;
    }

    public static class BidDataViewHolder {
        TextView nameText;
        TextView transactionsText;
        TextView bookNumText;
        TextView averagePriceText;
        TextView priceUnitText;
    }
}
