/*
 * Binds a list of BuyroomListPageInfo records to rows of the item_consultant_buyroom layout,
 * reusing recycled rows through a holder kept in each row's tag. getItemView inflates a row only
 * when none is recycled. It then fills the name, phone and a trimmed time from the item at that
 * position.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.BuyroomListPageInfo;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;

/**
 * 购房列表适配器
 *
 */

public class BuyroomListAdapter
        extends BaseListAdapter<BuyroomListPageInfo> {

    public BuyroomListAdapter(Context context, Handler handler) {
        super(context, handler);
    }


    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        BuyroomViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_consultant_buyroom, null);
            viewHolder = new BuyroomViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BuyroomViewHolder) convertView.getTag();
        }

        // The time field must be non-null and at least 5 characters long, or substring throws. The
        // first 5 characters are dropped, so a 16-character value shows its last 11.
        BuyroomListPageInfo info = getItems().get(position);
        viewHolder.a.setText(info.getCustomerName());
        viewHolder.b.setText(info.getF_Phone());
        String time = info.getF_Time();
        viewHolder.c.setText(time.substring(5, time.length()));

        return convertView;
    }

    /**
     * Holds the three text views, looked up once per inflated row so that rebinding a recycled row
     * skips findViewById.
     */
    public static class BuyroomViewHolder {

        // 客户名
        private TextView a;
        // 时间
        private TextView c;
        // 电话
        private TextView b;

        public BuyroomViewHolder(View view) {
            a = (TextView) view.findViewById(R.id.tv_name);
            c = (TextView) view.findViewById(R.id.tv_time);
            b = (TextView) view.findViewById(R.id.tv_phone);
        }
    }
}
