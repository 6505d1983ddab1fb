/*
 * Shows each string item as the text of a listview_common row, reusing row views through the
 * holder kept in the view tag.
 */
package com.telnono.main.baseplatform.adapter2;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnono.main.baseplatform.R;

public class CommonTextAdapter extends BaseListAdapter<String> {
    /**
     * Rows are centered only when this equals 1; at 0, the layout's own gravity is kept.
     */
    private int centered = 0;

    public CommonTextAdapter(Context c, Handler handler) {
        super(c, handler);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CommonViewHolder holder;
//      <convertView> 是一个用来重用的视图对象，就是基于inflate产生的；<parent> 则是对象加载的容器

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listview_common, null);
            holder = new CommonViewHolder(view);
            view.setTag(holder);
        } else {
            // A reused row brings back its holder from the tag, so findViewById runs only once per
            // row view.
            holder = (CommonViewHolder) view.getTag();
        }
        final String item = getItem(position);
        holder.textView.setText(item);
        // Gravity is only ever set here and never reset, so a recycled row keeps whatever gravity
        // it already had.
        if(centered == 1)
            holder.textView.setGravity(Gravity.CENTER);
        return view;
    }

    public static class CommonViewHolder {
        TextView textView;
        RelativeLayout wrapLayout;

        public CommonViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.tv_building);
            wrapLayout = (RelativeLayout) view.findViewById(R.id.wrap_layout);
        }
    }

}
