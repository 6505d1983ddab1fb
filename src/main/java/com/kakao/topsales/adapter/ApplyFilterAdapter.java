/*
 * Shows a list of filter choices in which each item is an integer status code. Each row displays
 * the label for its code, looked up in a shared static map. The static list holds the same three
 * codes in order: all items, unprocessed items and processed items.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 过滤条件适配器
 **/
public class ApplyFilterAdapter extends BaseListAdapter<Integer> {
    /**
     * Maps each code to its label. A code that is not in the map makes get return null.
     */
    public static Map<Integer, String> statusNames = new HashMap<>();
    /**
     * Lists the codes in the order they are offered, with 6 first. The adapter itself renders
     * whatever items it is given.
     */
    public static List<Integer> statusCodes = new ArrayList<>();
    static {
        statusNames.put(6, "全部事项");
        statusNames.put(2, "未处理事项");
        statusNames.put(3, "已处理事项");

        statusCodes.add(6);//全部事项
        statusCodes.add(2);//未处理事项
        statusCodes.add(3);//已处理事项
    }
    public ApplyFilterAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ApplyViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_apply, null);
            holder = new ApplyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ApplyViewHolder) convertView.getTag();
        }

        // Each item is a code, so an item of 2 shows the label "未处理事项".
        int status = getItem(position);
        holder.buildingText.setText(statusNames.get(status));

        return convertView;
    }
    public static class ApplyViewHolder {
        TextView buildingText;

        public ApplyViewHolder(View convertView){
            buildingText=(TextView)convertView.findViewById(R.id.tv_building);
        }
    }


}
