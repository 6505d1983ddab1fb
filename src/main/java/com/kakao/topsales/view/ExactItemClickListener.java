/*
 * Click handler that forwards a click to ExactListView's item listener, passing the list, the row
 * view and the position fixed at construction.
 */
package com.kakao.topsales.view;

import android.view.View;

class ExactItemClickListener implements View.OnClickListener {

    final ExactListView listView;
    final View itemView;
    final int position;

    ExactItemClickListener(ExactListView listView, View itemView, int position) {
        this.listView = listView;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the list at click time, so one set after this handler was
        // built still gets the click.
        listView.itemClickListener.onItemClick(listView, itemView, position);
    }
}
