/*
 * Shows each HistoryTradeItemBean as one line of centered blue text in the shared list row layout.
 * getItemView inflates the layout only when no view is recycled, keeps a HistoryViewHolder in its
 * tag, and otherwise reuses that holder.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.HistoryTradeItemBean;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;

public class HistoryTradeAdapter extends BaseListAdapter<HistoryTradeItemBean> {

    public HistoryTradeAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;

        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_common, null);
            holder = new HistoryViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        HistoryTradeItemBean tradeItemBean = getItem(position);
        // Gravity and color are set on every bind, not only at inflation, so every row looks the
        // same whatever the layout sets.
        holder.buildingText.setText(tradeItemBean.getInfo());
        holder.buildingText.setGravity(Gravity.CENTER);
        holder.buildingText.setTextColor(context.getResources().getColor(R.color.blue));

        return convertView;
    }

    /**
     * Looks up the row's views once in its constructor, so later binds skip findViewById.
     */
    static class HistoryViewHolder{
        TextView buildingText;
        RelativeLayout wrapLayout;

        public HistoryViewHolder(View view){
            buildingText = (TextView) view.findViewById(R.id.tv_building);
            wrapLayout = (RelativeLayout) view.findViewById(R.id.wrap_layout);
        }
    }
}
