/*
 * Lists closed deals, showing for each row the customer name, the room and the leading part of
 * F_Time, plus a divider whose indent depends on whether the row is last. Child views are found
 * once, when a row is inflated, and stored in an inner ViewHolder in the view tag. Later calls for
 * a recycled row reuse that holder.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.SaleItem;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;
import com.telnono.main.baseplatform.util.ScreenUtil;

/**
 * 成交-成交项目listview适配器
 */

public class SaleListAdapter extends AbstractAdapter<SaleItem> {

    public SaleListAdapter(Context con, Handler handler) {
        super(con, handler);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder mholder = null;
        if (convertView == null) {
            mholder = new ViewHolder();
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.item_deal, null);
            mholder.name = (TextView) convertView.findViewById(R.id.tv_name);
            mholder.buildingname = (TextView) convertView.findViewById(R.id.tv_room_no);
            mholder.time = (TextView) convertView.findViewById(R.id.tv_time);
            mholder.tv_line = (TextView) convertView.findViewById(R.id.tv_line);
            convertView.setTag(mholder);
        } else {
            mholder = (ViewHolder) convertView.getTag();
        }
        mholder.name.setText(getList().get(position).getCustomerName());
        // The literal "--室" is treated as no room, so the field is hidden. Its text is still set,
        // and visibility is restored for other rows because views are recycled.
        if ("--室".equals(getList().get(position).getRoom())) {
            //房间号为--室时候不显示
            mholder.buildingname.setVisibility(View.GONE);
        } else {
            mholder.buildingname.setVisibility(View.VISIBLE);
        }
        mholder.buildingname.setText(getList().get(position).getRoom());

        // Keeps the first 10 characters: a 19-character value is cut to indexes 0 through 9. Any
        // value shorter than 10 characters shows empty text.
        if (getList().get(position).getF_Time().length() >= 10) {
            mholder.time.setText(getList().get(position).getF_Time().subSequence(0, 10));
        } else {
            mholder.time.setText("");
        }


        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mholder.tv_line.getLayoutParams();
        // The last row's divider starts at the left edge. Other rows are indented by 25 times
        // ScreenUtil.getDisplayDensity(), for example 50 pixels when that returns 2.0.
        if (position == getCount() - 1) {
            lp.leftMargin = 0;
        } else {
            lp.leftMargin = (int) (ScreenUtil.getDisplayDensity() * 25);
        }
        // Setting the params back on the view applies the changed margin.
        mholder.tv_line.setLayoutParams(lp);
        return convertView;
    }

    class ViewHolder {
        private TextView name;
        private TextView buildingname;
        private TextView time;
        private TextView tv_line;

    }
}
