/*
 * Two-pane filter screen: the left list shows filter categories and the right list shows the
 * options of the selected category. The categories arrive serialized in the arguments, and
 * refreshLists binds them to both adapters. The item click listeners change the shared fields
 * selectedFilter, leftAdapter and rightAdapter directly. UPDATE_MESSAGE on the handler makes
 * handleMessage recompute the category's checked mark. Reset and submit go to the host activity
 * through FilterActionListener, and submit flattens fixed positions of the filter list into query
 * parameters.
 */
package com.kakao.topsales.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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

public class CustomerFilterFragment extends BaseFragment implements
        View.OnClickListener {

    /**
     * The host activity must implement this; onAttach casts the activity to it.
     */
    public static interface FilterActionListener {

        public void onFilterSubmit(Map<String, String> searchConditions);

        public void onFilterReset();
    }

    private ListView leftListView;

    private ListView rightListView;

    private TextView resetText;

    private TextView sureText;

    private RelativeLayout bottomLayout;

    private List<Filter> filters;

    LeftMenuAdapter leftAdapter;

    CommissionFilterRightAdapter rightAdapter;

    /**
     * The category whose options the right list shows. refreshLists sets it, and
     * RightFilterItemClickListener and DateSetListener read and mark it.
     */
    Filter selectedFilter;

    private FilterActionListener listener;

    @Override
    public boolean handleMessage(Message args) {
        // The selected category counts as checked when any of its options has non-empty input. The
        // loop stops at the first such option; if none is found the mark is cleared. Either way
        // the left list is redrawn so the mark shows.
        if (args.what == CommissionFilterRightAdapter.UPDATE_MESSAGE) {
            boolean hasModified = false;
            for (RightFilter currentFilter : this.selectedFilter
                    .getRightFilters()) {
                if (!TextUtils.isEmpty(currentFilter.getInputValue())) {
                    hasModified = true;
                    this.selectedFilter.setCheck(true);
                    this.leftAdapter.notifyDataSetChanged();
                    break;
                }
            }

            if (!hasModified) {
                this.selectedFilter.setCheck(false);
                this.leftAdapter.notifyDataSetChanged();
            }
        }
        return false;
    }

    @Override
    public void initData() {
        refreshLists();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If the activity does not implement FilterActionListener, the cast failure is swallowed
        // and listener keeps its previous value.
        try {
            this.listener = (FilterActionListener) activity;
        } catch (ClassCastException ex) {

        }
    }

    @Override
    public void onClick(View v) {
        // Reset notifies the host first, then rebinds both lists from the same filters list, so
        // any changes the host made to those objects become visible.
        if (v.getId() == R.id.customer_reset) {
            this.listener.onFilterReset();
            refreshLists();
        } else if (v.getId() == R.id.customer_sure) {
            // Submit reads categories by position: 0 is sign date, 1 is total price, 2 is
            // commission, each with begin at option 0 and end at option 1. At least three
            // categories with two options each are required, and unset inputs are put into the map
            // as they are.
            Map<String, String> params = new HashMap<String, String>();

            params.put("query.SignDateSpan.Begin", this.filters.get(0)
                    .getRightFilters().get(0).getInputValue());

            params.put("query.SignDateSpan.End", this.filters.get(0)
                    .getRightFilters().get(1).getInputValue());

            params.put("query.TotalPriceSpan.Begin", this.filters.get(1)
                    .getRightFilters().get(0).getInputValue());

            params.put("query.TotalPriceSpan.End", this.filters.get(1)
                    .getRightFilters().get(1).getInputValue());

            params.put("query.CommissionSpan.Begin", this.filters.get(2)
                    .getRightFilters().get(0).getInputValue());

            params.put("query.CommissionSpan.End", this.filters.get(2)
                    .getRightFilters().get(1).getInputValue());

            // The optional fourth category holds consultants. Each checked option overwrites the
            // same two keys, so if several are checked the last one in list order wins.
            if (this.filters.size() >= 4) {
                List<RightFilter> consultantFilters = this.filters.get(3)
                        .getRightFilters();

                for (RightFilter filter : consultantFilters) {
                    if (filter.isCheck()) {
                        params.put("query.RoldKid", filter.getRoleKid() + "");
                        params.put("query.ConsultantKid", filter.getKid() + "");
                    }
                }
            }

            this.listener.onFilterSubmit(params);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected from newInstance; a fragment built any other way has no "info"
        // list, and the unchecked cast trusts the stored type.
        Bundle args = getArguments();
        this.filters = (List<Filter>) args
                .get("info");

    }

    @Override
    public void setupListeners() {
        this.resetText.setOnClickListener(this);
        this.sureText.setOnClickListener(this);
        // Bottom-bar clicks reach onClick but match neither id, so they are taken without further
        // effect.
        this.bottomLayout.setOnClickListener(this);
        this.leftListView.setOnItemClickListener(new FilterItemClickListener(
                this));
        this.rightListView.setOnItemClickListener(new RightFilterItemClickListener(
                this));
    }

    /**
     * Rebinds the left list to filters and shows, in the right list, each category flagged
     * isSelect. If several are flagged the last one wins; if none is, selectedFilter and the right
     * list keep their previous contents.
     */
    public void refreshLists() {
        this.leftAdapter.setItems(this.filters);
        this.leftAdapter.notifyDataSetChanged();

        for (Filter filter : this.filters) {
            if (filter.isSelect()) {
                this.selectedFilter = filter;
                this.rightAdapter.setType(this.selectedFilter.getType());
                this.rightAdapter
                        .setItems(this.selectedFilter.getRightFilters());
                this.rightAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stores the list under "info", where onCreate reads it; the cast needs a Serializable List
     * implementation such as ArrayList.
     */
    public static CustomerFilterFragment newInstance(
            List<Filter> filters) {
        Bundle arg = new Bundle();
        arg.putSerializable("info",
                (Serializable) filters);
        CustomerFilterFragment fragment = new CustomerFilterFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void initViews(View parentView) {
        this.leftListView = (ListView) parentView
                .findViewById(R.id.left_listview);
        this.rightListView = (ListView) parentView
                .findViewById(R.id.right_listview);

        // refreshLists and the click listeners use these adapters, so they must exist before
        // initData or any click runs.
        this.leftAdapter = new LeftMenuAdapter(context,
                handler);
        this.rightAdapter = new CommissionFilterRightAdapter(
                context, handler);

        this.resetText = (TextView) parentView
                .findViewById(R.id.customer_reset);
        this.sureText = (TextView) parentView
                .findViewById(R.id.customer_sure);
        this.bottomLayout = (RelativeLayout) parentView
                .findViewById(R.id.bottom_view);

        this.leftListView.setAdapter(this.leftAdapter);
        this.rightListView.setAdapter(this.rightAdapter);
    }

    /**
     * The screen works only from its arguments and ignores dispatched responses.
     */
    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.custoner_choice_activity;
    }

}
