/*
 * Generic list adapter that keeps items in a List and leaves row building to subclasses through
 * getItemView. addItems, resetItems and clearItems notify observers after changing the list. The
 * constructor takes a BitmapUtils from ImageLoader and sets its default loading image. The adapter
 * also holds the picListener that subclasses call for picture actions.
 */
package com.telnono.main.baseplatform.adapter2;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.BitmapUtils;
import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.util.ImageLoader;

import java.util.LinkedList;
import java.util.List;

/**
 * adapter的基类
 *
 * @param <T>
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Starts as an empty LinkedList; setItems can swap in another list.
     */
    private List<T> items = new LinkedList<T>();
    public Handler handler;
    public LayoutInflater inflater;
    public Context context;

    public BitmapUtils bitmapUtils;// BitmapUtils 本地加图

    /**
     * Null until setPicListener is called; subclasses check for null before calling it.
     */
    public OnPicActionListener picListener; // 点击图片，删除图片时回调listener

    public interface OnPicActionListener {
        public void onPicAction(int position, int action);
    }

    public void setPicListener(OnPicActionListener listener) {
        this.picListener = listener;
    }

    public BaseListAdapter(Context c, Handler handler) {
        inflater = LayoutInflater.from(c);
        this.context = c;
        this.handler = handler;

        bitmapUtils = ImageLoader.getBitmapUtils(context);
        bitmapUtils.configDefaultLoadingImage(R.drawable.de_pic);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself and does not notify, so later changes through either
     * reference show up, and notifyDataSetChanged must be called separately.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        // A position past the end returns null instead of throwing, e.g. size 3 and position 3
        // give null; negative positions still reach items.get.
        if (position > items.size() - 1)
            return null;
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Two view types: the first row is type 0 and all others are type 1. These values must
        // stay below getViewTypeCount.
        if (position == 0)
            return 0;
        else
            return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        getCount();

        return getItemView(position, convertView, parent);
    }

    public void addItems(List<T> list) {
        if (list == null)
            return;
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Null input leaves the list unchanged. Otherwise observers are notified once after clearing
     * and again after refilling.
     */
    public void resetItems(List<T> list) {
        if (list == null) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

}
