/*
 * Provides a two-pane filter panel for the commission list: the left list shows filter categories,
 * and the right list shows the options of the category picked on the left. Item clicks change the
 * select and check flags directly on the Filter and RightFilter objects passed in through the
 * "info" argument. The right adapter posts REFRESH_WHAT to handleMessage, so the left row's
 * checked mark follows whether any input is filled. Reset and confirm report to the host activity,
 * which must implement FilterListener; confirm turns the inputs into a request parameter map.
 */
package com.kakao.topsales.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.adapter.CommissionFilterRightAdapter;
import com.kakao.topsales.adapter.LeftMenuAdapter;
import com.kakao.topsales.vo.Filter;
import com.kakao.topsales.vo.RightFilter;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.response.BaseResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带佣搜索
 */
public class FragmentCommissionFilter extends BaseFragment implements View.OnClickListener {
    private ListView leftListView;
    private ListView rightListView;
    CommissionFilterRightAdapter rightAdapter;
    LeftMenuAdapter leftAdapter;
    private RelativeLayout bottomView;
    private TextView resetButton;
    private TextView sureButton;
    private FilterListener listener;
    private List<Filter> filters;
    /**
     * Category currently shown on the right; set by left clicks and by refreshLists, and read by
     * both click handlers and by handleMessage.
     */
    Filter selectedFilter;

    @Override
    public void initData() {
        refreshLists();
    }

    @Override
    public int getLayoutId() {
        return R.layout.custoner_choice_activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A category counts as checked as soon as one of its options has a non-empty input value;
        // otherwise its check flag is cleared. The left list is redrawn in both cases.
        if (msg.what == CommissionFilterRightAdapter.UPDATE_MESSAGE) {
            for (RightFilter filter : selectedFilter.getRightFilters()) {
                if (!TextUtils.isEmpty(filter.getInputValue())) {
                    selectedFilter.setCheck(true);
                    leftAdapter.notifyDataSetChanged();
                    return false;
                }
            }
            selectedFilter.setCheck(false);
            leftAdapter.notifyDataSetChanged();
        }
        return false;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement FilterListener, the cast failure is swallowed and
            // listener stays null.
            listener = (FilterListener) activity;
        } catch (ClassCastException e) {

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.customer_reset) {
            listener.onReset();
            // After the host handles the reset, both lists are redrawn from the same filters list
            // and its current flags.
            refreshLists();

        } else if (v.getId() == R.id.customer_sure) {//确定按钮
            Map<String, String> params = new HashMap();
            // Filters are read by position: index 0 holds the sign date range, 1 the total price
            // range and 2 the commission range. Each has its begin and end options at indices 0
            // and 1, so at least three categories with two options each must be present.
            String beginDate = ((RightFilter) filters.get(0).getRightFilters().get(0)).getInputValue();
            String endDate = ((RightFilter) filters.get(0).getRightFilters().get(1)).getInputValue();
            params.put("query.SignDateSpan.Begin", beginDate);
            params.put("query.SignDateSpan.End", endDate);

            beginDate = ((RightFilter) filters.get(1).getRightFilters().get(0)).getInputValue();
            endDate = ((RightFilter) filters.get(1).getRightFilters().get(1)).getInputValue();
            params.put("query.TotalPriceSpan.Begin", beginDate);
            params.put("query.TotalPriceSpan.End", endDate);

            beginDate = ((RightFilter) filters.get(2).getRightFilters().get(0)).getInputValue();
            endDate = ((RightFilter) filters.get(2).getRightFilters().get(1)).getInputValue();
            params.put("query.CommissionSpan.Begin", beginDate);
            params.put("query.CommissionSpan.End", endDate);

            // The fourth category is optional; every checked option writes the same two keys, so
            // with several checked the last one in list order is sent.
            if (filters.size() >= 4) {
                List<RightFilter> rightFilters = filters.get(3).getRightFilters();
                for(RightFilter filter : rightFilters){
                    if(filter.isCheck()){
                        params.put("query.RoldKid", filter.getRoleKid() + "");
                        params.put("query.ConsultantKid", filter.getKid() + "");
                    }
                }
            }

            listener.onConfirm(params);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        filters = (List<Filter>) bundle.get("info");
    }

    @Override
    public void initListener() {
        resetButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // The bottom area's id matches neither branch in onClick, so its clicks are taken without
        // any effect.
        bottomView.setOnClickListener(this);
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one category is selected at a time: all select flags are cleared before the
                // clicked one is set, and the right adapter switches to that category's type and
                // options.
                selectedFilter = (Filter) leftAdapter.getItem(position);

                if (selectedFilter != null) {
                    for (Filter filter : filters) {
                        filter.setSelect(false);
                    }
                    selectedFilter.setSelect(true);
                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.setType(selectedFilter.getType());
                    rightAdapter.setItems(selectedFilter.getRightFilters());
                    rightAdapter.notifyDataSetChanged();


                }
            }
        });
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RightFilter filter = (RightFilter) rightAdapter.getItem(position);
                // Check categories allow several options, so a click toggles just that one. Any
                // other type acts as single choice, clearing every option before checking the
                // clicked one.
                if(selectedFilter.getType() == CommissionFilterRightAdapter.Type.Check){
                    if (filter.isCheck()) {
                        filter.setCheck(false);
                    } else {
                        filter.setCheck(true);
                    }
                }else {
                    for(RightFilter f : selectedFilter.getRightFilters()){
                        f.setCheck(false);
                    }
                    filter.setCheck(true);
                }
                rightAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows whichever category has its select flag set, and if several do, the last one wins. If
     * none does, selectedFilter and the right list keep their previous state.
     */
    public void refreshLists() {
        leftAdapter.setItems(filters);
        leftAdapter.notifyDataSetChanged();
        for (Filter filter : filters) {
            if (filter.isSelect()) {
                selectedFilter = filter;
                rightAdapter.setType(selectedFilter.getType());
                rightAdapter.setItems(selectedFilter.getRightFilters());
                rightAdapter.notifyDataSetChanged();
            }
        }
    }

    public static FragmentCommissionFilter newInstance(List<Filter> filters) {
        Bundle args = new Bundle();
        // The list is cast to Serializable for the bundle, so it must be a serializable list
        // implementation or the cast throws.
        args.putSerializable("info", (Serializable) filters);
        FragmentCommissionFilter fragment = new FragmentCommissionFilter();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View v) {
        leftListView = (ListView) v.findViewById(R.id.left_listview);
        rightListView = (ListView) v.findViewById(R.id.right_listview);
        // Both adapters receive this fragment's handler, which is how REFRESH_WHAT reaches
        // handleMessage; refreshLists and initListener need these adapters created here first.
        leftAdapter = new LeftMenuAdapter(context, handler);
        rightAdapter = new CommissionFilterRightAdapter(context, handler);
        resetButton = (TextView) v.findViewById(R.id.customer_reset);
        sureButton = (TextView) v.findViewById(R.id.customer_sure);
        bottomView = (RelativeLayout) v.findViewById(R.id.bottom_view);


        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);
    }

    @Override
    public void handleResponse(BaseResponse response) {

    }

    /**
     * Implemented by the host activity: onConfirm receives the keys built in onClick, and onReset
     * is called before the lists are redrawn.
     */
    public interface FilterListener {
        void onConfirm(Map<String, String> params);

        void onReset();
    }
}
