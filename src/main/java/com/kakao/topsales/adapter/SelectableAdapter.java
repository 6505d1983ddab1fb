/*
 * Base adapter for lists whose rows can be picked one at a time or several at once. Subclasses set
 * the layout id and supply bindItem, applySelectedState and applyNormalState. getItemView inflates
 * a fresh row, applies the state from selectedPositions, binds the item and attaches an
 * ItemSelectClickListener that edits the same list.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.main.baseplatform.adapter2.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableAdapter<T> extends BaseListAdapter<T> {
    private boolean selectable = false;  // false meas radio, true means checkbox

    public abstract void bindItem(View view, T item);

    public abstract void applySelectedState(View view);

    public abstract void applyNormalState(View view);

    /**
     * Positions of the selected rows; package access lets ItemSelectClickListener change it
     * directly.
     */
    List<Integer> selectedPositions = new ArrayList<>();

    public SelectableAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * Zero means no layout has been set, and getItemView then returns null.
     */
    private int itemLayoutId = 0;

    public SelectableAdapter<T> setItemLayoutId(int layoutId) {
        this.itemLayoutId = layoutId;
        return this;
    }

    /**
     * Returns the adapter's own list, so callers see later taps.
     */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Searches for the value and removes it by its index, because remove with an int argument
     * removes by index, not by value.
     */
    void removeSelectedPosition(int position){
        int index = -1;
        for (int i = 0; i < selectedPositions.size(); i++){
            if(position == (int) selectedPositions.get(i)){
                index = i;
                break;
            }
        }
        if(index!=-1){
            selectedPositions.remove(index);
        }

    }


    /**
     * Copies into the existing list instead of replacing it, so a list obtained earlier from
     * getSelectedPositions stays current.
     */
    public void setSelectedPositions(List<Integer> selectedPositions) {
        this.selectedPositions.clear();
        this.selectedPositions.addAll(selectedPositions);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        if (itemLayoutId == 0) {
            return null;
        }

        // A new view is inflated on every call and convertView is ignored, so no state carries
        // over between rows.
        View view = LayoutInflater.from(context).inflate(itemLayoutId, null);
        T item = getItem(position);

        if (isSelected(position)) {
            applySelectedState(view);
        } else {
            applyNormalState(view);
        }

        bindItem(view, item);

        view.setOnClickListener(new ItemSelectClickListener(this, position));

        return view;
    }

    protected boolean isSelected(int position) {
        for (int i = 0; i < selectedPositions.size(); i++) {
            if (selectedPositions.get(i) == position) {
                return true;
            }
        }
        return false;
    }

    public SelectableAdapter<T> setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }
}
