/*
 * Lists floor names as rows joined by divider lines. The top line is hidden on the first row and
 * the bottom line is shown only on the last, so neighbouring rows are separated by one line and a
 * closing line ends the list. With a single floor, that row shows only its bottom line.
 */
package com.kakao.topsales.adapter.sellcontrol;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.sellcontrol.FloorItemInfo;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;

/**
 * 楼层说明  Adapter
 */
public class FloorListAdapter extends BaseListAdapter<FloorItemInfo> {

    public FloorListAdapter(Context context, Handler eventHandler) {
        super(context, eventHandler);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            // Inflating against the parent without attaching lets the row take its layout params
            // from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_floor_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.floorNameView = (TextView) convertView.findViewById(R.id.tv_floor_name);
            viewHolder.topLine = convertView.findViewById(R.id.top_line);
            viewHolder.bottomLine = convertView.findViewById(R.id.bottom_line);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Reads the item straight from the base class's item list by position.
        FloorItemInfo item = getItems().get(position);
        viewHolder.floorNameView.setText(item.getFloorName());
        if (position == 0) {
            viewHolder.topLine.setVisibility(View.GONE);
        } else {
            viewHolder.topLine.setVisibility(View.VISIBLE);
        }
        if (position == getCount() - 1) {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView floorNameView;
        View topLine, bottomLine;
    }
}
