package com.kakao.topsales.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.kakao.topsales.vo.Commission;
import com.kakao.topsales.vo.CommissionStat;
import com.kakao.topsales.vo.CommissionTeam;
import com.telnono.main.baseplatform.adapter.AbstractAdapter;

import java.util.List;

/**
 * Commission rows for the paged lists built on AbstractAdapter. The rows are drawn as in
 * CommissionAdapter: search mode highlights the keyword, and the total count, statistics and team
 * feed each row's status.
 */
public class CommissionListAdapter extends AbstractAdapter<Commission> {

    private final CommissionAdapter rowAdapter;

    public CommissionListAdapter(Context context, Handler handler) {
        super(context, handler);
        rowAdapter = new CommissionAdapter(context, handler);
    }

    public void setSearch(boolean search) {
        rowAdapter.setHighlight(search);
    }

    public void setKeyWords(String keyWords) {
        rowAdapter.setKeyword(keyWords);
    }

    public void setTotalCount(int totalCount) {
        rowAdapter.setStatusIndex(totalCount);
    }

    public void setStats(List<CommissionStat> stats) {
        rowAdapter.setStats(stats);
    }

    public void setCommissionTeam(CommissionTeam team) {
        rowAdapter.setTeam(team);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        rowAdapter.setItems(getList());
        return rowAdapter.getView(position, convertView, parent);
    }
}
