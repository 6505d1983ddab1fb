package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.vo.TradeItemBean;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;

/**
 * Trade rows for the paged lists built on AbstractAdapter. The rows are drawn as in TradeAdapter
 * for the given trade type; search mode highlights the keyword.
 */
public class TradeListAdapter extends AbstractAdapter<TradeItemBean> {

    private final TradeAdapter rowAdapter;

    public TradeListAdapter(Context context, Handler handler, TradeType tradeType) {
        super(context, handler);
        rowAdapter = new TradeAdapter(context, handler, tradeType);
    }

    public void setSearchMode(boolean searchMode) {
        rowAdapter.setHighlightEnabled(searchMode);
    }

    public void setKeyword(String keyword) {
        rowAdapter.setKeyword(keyword);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        rowAdapter.setItems(getList());
        return rowAdapter.getView(position, convertView, parent);
    }
}
