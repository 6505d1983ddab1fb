package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.kakao.topsales.vo.BuyroomListPageInfo;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;

/**
 * Bought-room rows of a consultant, for the paged lists built on AbstractAdapter. The rows are
 * drawn as in BuyroomListAdapter.
 */
public class ConsultantBuyRoomListAdapter extends AbstractAdapter<BuyroomListPageInfo> {

    private final BuyroomListAdapter rowAdapter;

    public ConsultantBuyRoomListAdapter(Context context, Handler handler) {
        super(context, handler);
        rowAdapter = new BuyroomListAdapter(context, handler);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        rowAdapter.setItems(getList());
        return rowAdapter.getView(position, convertView, parent);
    }
}
