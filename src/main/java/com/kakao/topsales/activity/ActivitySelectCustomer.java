/*
 * Lets the user pick a customer for a new trade of the type passed in TRAN_TYPE, then checks that
 * customer's earlier trades before opening an add screen. loadSelectCustomerList fetches pages of
 * customers, and handleMessage hands them to the pull-to-refresh base through onDataLoaded; both
 * replies shown here come back to handleMessage keyed by their request id. Once selectedCustomer
 * is set, requestTradeHistory asks for prior records. If some exist, they are labelled and listed
 * in a dialog; if none exist, a Purchase or Deal type goes straight to its add screen and this
 * screen closes. A separate search panel swaps in a TradeFragment built for the same tradeType.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesActivityAbsPullToReView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.SelectCustomerAdapter;
import com.kakao.topsales.adapter.TranHistoryAdapter;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.fragment.TradeFragment;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.SelectCustomerInfo;
import com.kakao.topsales.vo.TranHistoryBean;
import com.kakao.topsales.vo.TranHistoryDetailBean;
import com.kakao.topsales.vo.WrapList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomDialog;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitySelectCustomer extends TopsalesActivityAbsPullToReView {

    /**
     * Defaults to Ticket when the intent carries no TRAN_TYPE. readIntentExtras replaces it, and
     * it then decides the history request type, the dialog text and which add screen opens.
     */
    TradeType      tradeType = TradeType.Ticket;
    private ListView resultListView;
    private LinearLayout searchLayout;
    private EditText     searchEditText;
    private RelativeLayout cancelSearchLayout;
    FrameLayout searchListContainer;
    TradeFragment searchFragment;
    /**
     * Adapter for the prior-trade dialog. It is created once in initViews3, and showTranPopup
     * refills it each time the dialog opens.
     */
    TranHistoryAdapter popupAdapter;
    private RelativeLayout doneLayout;
    private RelativeLayout searchHeaderLayout;
    String searchText = "";
    /**
     * Customer whose trades are being checked. requestTradeHistory reads its kid, showTranPopup
     * puts its F_Title in the dialog title, and the add screens receive it.
     */
    SelectCustomerInfo selectedCustomer;

    /**
     * Opens the picker for a trade type from a fragment, which receives the result under
     * requestCode. The type travels as its label in TRAN_TYPE, as readIntentExtras expects; the
     * select-again flag goes along under "isSelectAgain".
     */
    public static void startForResult(Activity activity, Fragment fragment, TradeType tradeType,
                                      boolean isSelectAgain, int requestCode) {
        Intent intent = new Intent(activity, ActivitySelectCustomer.class);
        intent.putExtra("TRAN_TYPE", tradeType.getName());
        intent.putExtra("isSelectAgain", isSelectAgain);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Maps each display label to the id of its TradeType, so readIntentExtras can turn the label
     * sent by startForResult back into a type. A new map is built on every call.
     */
    private Map<String, String> getTranType() {
        Map<String, String> tranTypeMap = new HashMap<String, String>();
        tranTypeMap.put("认筹", TradeType.Ticket.getId());
        tranTypeMap.put("认购", TradeType.Purchase.getId());
        tranTypeMap.put("成交", TradeType.Deal.getId());
        tranTypeMap.put("租赁", TradeType.Lease.getId());
        return tranTypeMap;
    }

    private void showSearchFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        searchFragment = TradeFragment.newInstance(tradeType);
        fragmentTransaction.replace(R.id.fl_search_list, searchFragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        KResponseResult responseResult;
        // Always returns false after dispatching. Replies with other ids get only the base class
        // handling above.
        switch (msg.what) {
            case R.id.get_trade_by_customer:
                responseResult = (KResponseResult) msg.obj;
                if (responseResult.getCode() == 0) {
                    TranHistoryBean bean = (TranHistoryBean) responseResult.getData();
                    List<TranHistoryDetailBean> tranHistoryDetailBeans = bean.getBeforeTranDetailList();
                    // A null list and an empty list both count as no earlier trades. For example,
                    // one earlier record gives a list of size 1, so that row is labelled and the
                    // choice dialog opens instead of the add screen.
                    if (tranHistoryDetailBeans != null && tranHistoryDetailBeans.size() > 0) {
                        markTranDetailInfo(tranHistoryDetailBeans);
                        showTranPopup(tranHistoryDetailBeans);
                    } else {
                        // With no earlier trades, only Purchase and Deal move on; for Ticket and
                        // Lease this reply changes nothing on screen. The add screens get
                        // ActionType.Add, null for the four middle arguments and the selected
                        // customer, and finish() removes this picker.
                        if (tradeType == TradeType.Purchase) {
                            ActivityAddPurchase.start(context, ActionType.Add, TradeDetailType.AddPurchase, null, null, null, null,
                                    selectedCustomer);
                            finish();
                        } else if (tradeType == TradeType.Deal) {
                            ActivityAddDeal.start(context,ActionType.Add,TradeDetailType.AddDeal,null, null, null, null, selectedCustomer);
                            finish();
                        }
                    }
                } else {
                    ToastUtil.showToast(context, "获得交易数据失败");
                }
                break;
            case R.id.get_select_customer_list:
                responseResult = (KResponseResult) msg.obj;
                // A failed page load is ignored here, unlike a failed trade reply, which shows a
                // toast.
                if (responseResult.getCode() == 0) {
                    WrapList list = (WrapList) responseResult.getData();
                    List<SelectCustomerInfo> beans = list.getRecords();
                    onDataLoaded(beans);
                }
                break;

        }
        return false;
    }

    @Override
    protected void readIntentExtras() {
        Map<String, String> tranTypeMap = getTranType();
        if (getIntent().hasExtra("TRAN_TYPE")) {
            // The extra holds a label, not an id. The label is looked up in getTranType to get an
            // id, and the id gives the type; for example, the Deal label yields
            // TradeType.Deal.getId() and so Deal.
            tradeType = TradeType.getTypeById(tranTypeMap.get(getIntent().getStringExtra("TRAN_TYPE")));
        }
    }

    @Override
    protected void initViews3() {
        doneLayout = (RelativeLayout) findViewById(R.id.rl_done_layout);
        searchLayout = this.findViewById(R.id.ll_searchLayout);
        searchEditText = this.findViewById(R.id.et_another_search);
        cancelSearchLayout = this.findViewById(R.id.rl_cancel_search);
        searchListContainer = this.findViewById(R.id.fl_search_list);
        searchHeaderLayout = this.findViewById(R.id.rl_search);
        // listView, loadingLayout and adapter are not declared in this class; they are set here
        // for the pull-to-refresh base that uses them.
        listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        resultListView = listView.getRefreshableView();
        loadingLayout = (LoadingLayout) this.findViewById(R.id.loadLayout);

        adapter = new SelectCustomerAdapter(this, handler);
        resultListView.setAdapter(adapter);

        popupAdapter = new TranHistoryAdapter(context, handler);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_select_customer_list);
    }

    @Override
    protected void loadFirstPage() {
        // The first page loads with the loading dialog. requestData loads without it.
        loadSelectCustomerList(true);
    }

    @Override
    protected void bindListeners() {
        searchLayout.setOnClickListener(this);
        cancelSearchLayout.setOnClickListener(this);
        searchHeaderLayout.setOnClickListener(this);

        searchEditText.addTextChangedListener(new SelectCustomerSearchWatcher(this));

        resultListView.setOnItemClickListener(new SelectCustomerItemClickListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only an OK result for request code 103 closes the picker; any other result leaves it
            // open.
            if (requestCode == 103) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_cancel_search:
            // Cancelling restores the done bar, refreshes the search fragment's adapter and hides
            // the search panel. It needs searchFragment to have been created by an earlier tap on
            // rl_search.
            doneLayout.setVisibility(View.VISIBLE);
            searchFragment.refreshAdapter();
            searchLayout.setVisibility(View.GONE);
            break;
            
        case R.id.rl_search:
            doneLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            searchEditText.requestFocus();
            // Every tap on rl_search replaces the search list with a new TradeFragment for the current tradeType.
            showSearchFragment();
            break;

        default:
            break;
        }
    }

    @Override
    public void requestData() {
        loadSelectCustomerList(false);
    }

    /**
     * selectedCustomer must be set before this call. The reply arrives as get_trade_by_customer in
     * handleMessage, with the loading dialog shown meanwhile.
     */
    public void requestTradeHistory() {
        Map<String, String> params = new HashMap<String, String>();
        // type follows the chosen tradeType, unlike the customer list request, which always sends
        // type 1.
        params.put("type",tradeType.getId());
        params.put("customerId", selectedCustomer.getKid()+ "");

        HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().tradeByCustomerUrl,
                R.id.get_trade_by_customer, handler, new SelectCustomerTranHistoryResponseType(this).getType());
        sender.setShowLoading(true);
        // The same params map goes to both the sender and the builder, and postStoredParams sends
        // it.
        new ApiRequestBuilder(sender, params, context).postStoredParams();
    }

    /**
     * Writes a display line into each record in place, which the popup adapter then shows. Type 1
     * records use their voucher date and type 2 records use their room full name, each followed by
     * a fixed conversion text and the label; other types keep their info. The label is empty for
     * Ticket and Lease. For example, for a Deal, a type 2 record for room 3-101 becomes
     * "3-101认购转成交".
     */
    private void markTranDetailInfo(List<TranHistoryDetailBean> tranHistoryDetailBeans) {
        if (tranHistoryDetailBeans == null) {
            return;
        }
        String label = "";
        if (tradeType == TradeType.Purchase) {
            label = "认购";
        } else if (tradeType == TradeType.Deal) {
            label = "成交";
        }
        for (TranHistoryDetailBean bean : tranHistoryDetailBeans) {
            switch (bean.getType()) {
            case 1:
                bean.setInfo(bean.getVoucherDate() + "认筹转" + label);
                break;

            case 2:
                bean.setInfo(bean.getRoomFullName() + "认购转" + label);
                break;

            }
        }
    }

    /**
     * Builds a dialog from the popup layout, listing the earlier trades. The operate text and each
     * list row get their own listener, and both listeners receive this activity and the dialog.
     */
    public void showTranPopup(List<TranHistoryDetailBean> tranHistoryDetailBeans) {
        LinearLayout popupLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.view_tran_popup_list, null);

        ListView popupList = (ListView) popupLayout.findViewById(R.id.lv_popup);
        TextView tvPopupOperate = (TextView) popupLayout.findViewById(R.id.tv_operate);
        popupList.setAdapter(popupAdapter);

        popupAdapter.resetItems(tranHistoryDetailBeans);

        // show at most three rows in the popup list
        if (tranHistoryDetailBeans != null && tranHistoryDetailBeans.size() > 0) {
            // Height is capped at three rows of 55 dp so that longer lists scroll. Five records
            // give 3 × 55 dp = 165 dp; two records give 110 dp.
            int size = tranHistoryDetailBeans.size() > 3 ? 3 : tranHistoryDetailBeans.size();
            ViewGroup.LayoutParams params = popupList.getLayoutParams();
            int tranItemHeight = ScreenUtils.dpToPx(55.0F);
            params.height = size * tranItemHeight;
            popupList.setLayoutParams(params);
        }

        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
        builder.setContentView(popupLayout);
        // The title names the customer by getF_Title. For types other than Purchase and Deal, no
        // title is set and the operate text keeps its layout value.
        if(tradeType == TradeType.Purchase){
            tvPopupOperate.setText("新增认购");
            builder.setTitle("客户" + selectedCustomer.getF_Title() + "已存在认筹记录，是否直接转为认购？");
        } else if(tradeType == TradeType.Deal){
            tvPopupOperate.setText("新增成交");
            builder.setTitle("客户" + selectedCustomer.getF_Title() + "已存在认筹或认购记录，是否直接转为成交？");
        }
       
        CustomDialog dialog = builder.createOperateDialog();
        tvPopupOperate.setOnClickListener(new SelectCustomerAddClick(this, dialog));

        popupList.setOnItemClickListener(new SelectCustomerHistoryItemClick(this, dialog));
        dialog.show();
    }

    @Override
    public void handleBaseResponse(BaseResponse response) {
        // The two checks are independent. What 600 re-requests the current page without the
        // loading dialog, and what 800 closes the screen.
        if (response.getWhat() == 600) {
            loadSelectCustomerList(false);
        }
        if (response.getWhat() == 800) {
            finish();
        }
    }

    /**
     * Requests one page of customers for the current building, ordered by FirstComeTime, with type
     * fixed at 1 whatever the tradeType. pageIndex and pageSize are fields of the base class. The
     * reply comes back as get_select_customer_list, and showLoading only toggles the loading
     * dialog.
     */
    public void loadSelectCustomerList(boolean showLoading) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        params.put("type", "1");
        
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("orderBy", "FirstComeTime");

        HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().selectCustomerListUrl,
                R.id.get_select_customer_list, handler, new SelectCustomerListResponseType(this).getType());
        sender.setShowLoading(showLoading);
        new ApiRequestBuilder(sender, params, context).postStoredParams();

    }
}
