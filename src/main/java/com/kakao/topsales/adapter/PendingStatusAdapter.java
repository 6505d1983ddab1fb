/*
 * Shows the first-level to-do filter list. Each item is an integer status code, and the row text
 * is that code's label from a static table. The static block fills both tables once per class
 * load: codes 6, 2 and 3 map to all items, unprocessed items and processed items.
 * messageStatusCode keeps the codes in that display order for callers to use as the list data.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待办
 * 第一层待办列表adapter
 */

public class PendingStatusAdapter extends AbstractAdapter<Integer> {

    public static Map<Integer, String> messageStatusType = new HashMap<Integer, String>();//item名称
    public static List<Integer> messageStatusCode = new ArrayList<Integer>(); //item代号

    static {
        messageStatusType.put(6, "全部事项");
        messageStatusType.put(2, "未处理事项");
        messageStatusType.put(3, "已处理事项");
        messageStatusCode.add(6);
        messageStatusCode.add(2);
        messageStatusCode.add(3);

    }

    public PendingStatusAdapter(Context con, Handler handler) {
        super(con, handler);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.listview_item_apply, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A code missing from messageStatusType makes get return null, so only the three codes
        // registered above produce a label.
        int item = getItem(position);
        viewHolder.tv_messageStatusType.setText(messageStatusType.get(item));
        return convertView;
    }

    public static class ViewHolder {

        TextView tv_messageStatusType;

        public ViewHolder(View v) {
            tv_messageStatusType = (TextView) v.findViewById(R.id.tv_building);
        }
    }
}
