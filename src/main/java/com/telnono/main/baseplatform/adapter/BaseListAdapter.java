package com.telnono.main.baseplatform.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter (an adapter2.BaseListAdapter) whose subclass draws each row in getView; the list
 * is replaced (setList, setData), extended (addList), read (getList) or emptied (clearList) whole.
 */
public abstract class BaseListAdapter<T> extends com.telnono.main.baseplatform.adapter2.BaseListAdapter<T> {

    public BaseListAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    public List<T> getList() {
        return getItems();
    }

    public void setList(List<T> list) {
        resetItems(list);
    }

    public void setData(List<T> list) {
        resetItems(list);
    }

    public void addList(List<T> list) {
        addItems(list);
    }

    public void clearList() {
        clearItems();
    }
}
