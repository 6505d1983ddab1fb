package com.telnono.main.baseplatform.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter of the paged list screens: a subclass draws each row in getExView; the list is
 * replaced (clearTo), extended (appendToList) or emptied (clear, reset) page by page.
 */
public abstract class AbstractAdapter<T> extends BaseListAdapter<T> {

    public AbstractAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    protected abstract View getExView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getExView(position, convertView, parent);
    }

    public void clearTo(List<T> list) {
        resetItems(list);
    }

    public void appendToList(List<T> list) {
        addItems(list);
    }

    public void clear() {
        clearItems();
    }

    public void reset() {
        clearItems();
    }
}
