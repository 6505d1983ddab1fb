/*
 * Shows filter types as rows of one text each, backed by the list passed to the constructor. The
 * list is stored by reference, so changes to it appear after the list view is refreshed. getView
 * inflates a row when none is recycled and keeps its holder in the view tag.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.todo.FilterTypeInfo;
import com.telnono.main.baseplatform.util.StringUtil;

import java.util.List;

public class FilterTypeAdapter2 extends BaseAdapter {

    /**
     * Must be non-null; getCount returns its size, and positions index it directly.
     */
    private List<FilterTypeInfo> items;
    private Context context;

    public FilterTypeAdapter2(Context context, List<FilterTypeInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so an id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is created on every call, but for a recycled row it is replaced by the one
        // stored in the tag.
        FilterTypeViewHolder holder = new FilterTypeViewHolder();

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trade_todo_filter, null);
            holder.typeNameText = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        }else {
            holder = (FilterTypeViewHolder)convertView.getTag();
        }

        // The type name is passed through StringUtil.toDisplayString before it is shown.
        holder.typeNameText.setText(StringUtil.toDisplayString(items.get(position).getTypeName()));

        return convertView;
    }

    class FilterTypeViewHolder {
        TextView typeNameText;
    }
}
