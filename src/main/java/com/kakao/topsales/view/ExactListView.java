/*
 * LinearLayout that builds one child view per adapter item, with no scrolling or view recycling. A
 * DataSetObserver registered on the adapter rebuilds every child whenever the adapter reports a
 * change.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * @des 列表
 */
public class ExactListView extends LinearLayout {

    private BaseAdapter adapter;
    private ExactListAdapterObserver observer;

    public ExactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null adapter is ignored and the current one is kept. Otherwise the single observer moves
     * from the old adapter to the new one and the children are rebuilt at once.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (adapter != null && this.adapter != null && observer != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        if (adapter != null) {
            this.adapter = adapter;
            if (observer == null) {
                observer = new ExactListAdapterObserver();
            }
            this.adapter.registerDataSetObserver(observer);
            refreshViews();
        }
    }

    ExactListItemClickListener itemClickListener;

    /**
     * Only views built after this call get click handlers, so set it before setAdapter or before
     * the next data change.
     */
    public void setOnItemClickListener(ExactListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void refreshViews() {
        if (adapter == null) {
            return;
        }
        removeAllViews();
        for (int idx = 0; idx < adapter.getCount(); idx++) {
            // A null convertView and parent make the adapter build a fresh view for each position.
            View itemView = adapter.getView(idx, null, null);
            if (itemClickListener != null) {
                itemView.setOnClickListener(new ExactItemClickListener(this, itemView, idx));
            }
            addView(itemView);
        }
    }

    public interface ExactListItemClickListener {
        public void onItemClick(ExactListView parent, View view, int position);
    }

    class ExactListAdapterObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            refreshViews();
        }

        @Override
        public void onInvalidated() {
            // Invalidation does not rebuild; the children stay as they were.
            super.onInvalidated();
        }
    }

}
