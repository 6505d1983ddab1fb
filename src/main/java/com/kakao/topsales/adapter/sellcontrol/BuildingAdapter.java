/*
 * Lists building parts as flow text cells and marks at most one of them as selected by position.
 * selectedPosition is -1 when nothing is selected. setSelectedPosition and clearItems change it,
 * and resetItems carries it over to a new list by matching building part IDs. getItemView draws
 * the selected cell with the checked background and white text, and the others with the normal
 * look.
 */
package com.kakao.topsales.adapter.sellcontrol;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.sellcontrol.BuildingItem;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;

import java.util.List;

/**
 * 组团Adapter
 */
public class BuildingAdapter extends BaseListAdapter<BuildingItem> {

    /**
     * Index of the selected cell in the current items, or -1 for none. Any value outside the list
     * simply matches no row.
     */
    private int selectedPosition = -1;

    public BuildingAdapter(Context context, Handler eventHandler) {
        super(context, eventHandler);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.flow_text, null);
            viewHolder  = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BuildingItem item = getItem(position);
        boolean isSelected = selectedPosition == position;
        if (isSelected) {
            viewHolder.titleView.setBackgroundResource(R.drawable.grid_item_check);
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.titleView.setBackgroundResource(R.drawable.grid_item_normal);
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.black_2));
        }

        viewHolder.titleView.setText(item.getBuildPartName());

        return convertView;
    }

    /**
     * Replaces the contents of the base class's own item list in place and keeps the selection on
     * the same building part if that part is still present. For example, if position 2 holding ID
     * 7 was selected and the new list has ID 7 at index 0, selectedPosition becomes 0; if ID 7 is
     * gone, it becomes -1.
     */
    @Override
    public void resetItems(List<BuildingItem> objects) {


        List<BuildingItem> items = getItems();

        // A null new list or a null current list leaves both the items and the selection
        // unchanged.
        if (objects == null || items == null) {
            return;
        }

        // 更新选中值
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            BuildingItem selectedItem = items.get(selectedPosition);
            // Reset before the search so that a part missing from the new list ends with no
            // selection.
            selectedPosition = -1;
            for (int i = 0; i < objects.size(); i++) {
                BuildingItem item = objects.get(i);
                if (selectedItem.getBuildPartId() == item.getBuildPartId()) {
                    selectedPosition = i;
                    break;
                }
            }
        }

        items.clear();
        items.addAll(objects);
        this.notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public void clearItems() {
        // Cleared before the items go, so the old index is not applied to rows added later.
        this.selectedPosition = -1;
        super.clearItems();
    }

    public static class ViewHolder {

        TextView titleView;

        public ViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
