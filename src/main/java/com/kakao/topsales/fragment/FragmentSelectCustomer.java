/*
 * Lets the user pick a customer from a paged list, optionally filtered by keyword, for a ticket,
 * purchase or deal flow. When isSelectAgain is set, the tapped customer is returned to the calling
 * activity at once; otherwise the customer's earlier trade records are fetched. If records exist
 * they are labelled and shown in a popup dialog. If none exist, a purchase or deal screen is
 * opened directly and the host activity finishes. customerInfo carries the tapped customer from
 * the click to the trade request and the dialog, and requestHandlers lets each new list load
 * cancel the previous one.
 */
package com.kakao.topsales.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityAddDeal;
import com.kakao.topsales.activity.ActivityAddPurchase;
import com.kakao.topsales.adapter.SelectCustomerAdapter;
import com.kakao.topsales.adapter.TranHistoryAdapter;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.CorporateCustomer;
import com.kakao.topsales.enums.SaleType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.SelectCustomerInfo;
import com.kakao.topsales.vo.TranHistoryBean;
import com.kakao.topsales.vo.TranHistoryDetailBean;
import com.kakao.topsales.vo.WrapList;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.interfaces.FragmentAbsIPullToReView;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.DensityUtil;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CommonDialog;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择客户列表
 */
public class FragmentSelectCustomer extends FragmentAbsIPullToReView {

    private ListView listView;
    /**
     * Decides which trade records are queried and which screen or label follows; falls back to
     * Ticket when no argument supplies it.
     */
    TradeType tradeType;
    /**
     * Keeps its HOUSE default only when the fragment has no arguments; otherwise it takes the
     * "saleType" argument, which is null if that key is missing.
     */
    SaleType saleType = SaleType.HOUSE;

    /**
     * The customer tapped last; must be set before loadTradeHistory or showTradePopup run.
     */
    SelectCustomerInfo customerInfo;
    boolean isSelectAgain;
    private boolean isSearch;
    private String currentKeyWord = "";
    private CorporateCustomer customerType;

    /**
     * Adapter for the trade records popup, created in initView and reused for every dialog.
     */
    TranHistoryAdapter customerAdapter;            // 客户认筹或认购弹窗adapter

    @Override
    public void initData() {
        adapter = new SelectCustomerAdapter(context, handler);
        pullToRefreshListView.setAdapter(adapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = (TradeType) bundle.getSerializable("tradeType");
            saleType = (SaleType) bundle.getSerializable("saleType");
            isSearch = bundle.getBoolean("isSearch");
            customerType = (CorporateCustomer) bundle.getSerializable("customerType");
            isSelectAgain = bundle.getBoolean("isSelectAgain", false);
        }
        if (tradeType == null) {
            tradeType = TradeType.Ticket;
        }
        // In search mode no list is loaded until reloadWithType supplies a keyword.
        if (!isSearch) {
            loadCustomers(true, "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade;
    }


    @Override
    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One is subtracted from the clicked position, treating row 0 of the refreshable
                // list as a header rather than a customer.
                SelectCustomerInfo customer = (SelectCustomerInfo) adapter.getItem(position - 1);
                customerInfo = customer;

                if (isSelectAgain) { //直接返回
                    returnSelectedCustomer(customer);
                } else {
                    loadTradeHistory();
                }
            }
        });
    }

    @Override
    public void requestData() {
        loadCustomers(false, currentKeyWord);
    }

    public void clearList() {
        adapter.clear();
    }

    @Override
    public void handleResponse(BaseResponse response) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        KResponseResult<WrapList> res;
        switch (msg.what) {

            case R.id.get_select_customer_list:
                res = (KResponseResult<WrapList>) msg.obj;
                if (res.getCode() == 0) {
                    WrapList warpList = res.getData();

                    List records = warpList.getRecords();

                    loadingLayout.setBackground(R.color.white);

                    listViewNotifyDataSetChanged(records);

                } else {
                    handleResult(res);
                    ToastUtil.showToast(context, "获得客户列表失败");
                }

                break;

            case R.id.get_trade_by_customer:
                KResponseResult<TranHistoryBean> tradeRes = (KResponseResult<TranHistoryBean>) msg.obj;
                if (tradeRes.getCode() == 0) {
                    // A non-empty history leads to the popup, and an empty one goes straight to
                    // the add screen for purchase or deal. For Ticket with no history nothing
                    // further happens.
                    List<TranHistoryDetailBean> list = tradeRes.getData().getBeforeTranDetailList();
                    if (list != null && list.size() > 0) {
                        fillTradeInfo(list);
                        showTradePopup(list);
                    } else {
                        if (tradeType == TradeType.Purchase) {
                            ActivityAddPurchase.start(context, ActionType.Add, TradeDetailType.AddPurchase, null,
                                    null, null, null, customerInfo);
                            // getActivity() can return null once the fragment is detached, so
                            // finishing is guarded.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else if (tradeType == TradeType.Deal) {
                            ActivityAddDeal.start(context, ActionType.Add, TradeDetailType.AddDeal, null,
                                    null, null, null, customerInfo);
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(context, "获得交易数据失败");
                }
                break;
        }
        return false;
    }

    /**
     * Handles of customer list requests, kept so a new load can cancel the ones still in flight;
     * trade history requests are not stored here.
     */
    private List<HttpHandler<String>> requestHandlers = new ArrayList<>();

    public CorporateCustomer getCustomerType() {
        return customerType;
    }

    private void loadCustomers(boolean whetherHint, String keyWord) {
        ((SelectCustomerAdapter) adapter).setKeyword(keyWord);
        currentKeyWord = keyWord;

        Map<String, String> params = new HashMap<>();
        params.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        // The keyword is sent only in search mode, while type and orderBy are the same fixed
        // values for every request.
        if (isSearch) {
            params.put("keywords", keyWord);
        }
        params.put("type", "1");
        params.put("orderBy", "FirstComeTime");
        params.put("pageIndex", page + "");
        params.put("pageSize", pageNum + "");

        HttpRequestSender t = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().selectCustomerListUrl,
                R.id.get_select_customer_list, handler, new SelectCustomerListTypeToken(this).getType());
        t.setShowToast(false);
        t.setShowLoading(whetherHint);

        ApiRequestBuilder executor = new ApiRequestBuilder(t, params, context);
        // All earlier list requests are cancelled before the new one starts, so a slower earlier
        // search cannot overwrite newer results. The loop variable and the local below shadow the
        // fragment's message handler, which was already given to the HttpRequestSender above.
        for (HttpHandler<String> handler : requestHandlers) {
            handler.cancel(true);
        }
        requestHandlers.clear();
        HttpHandler<String> handler = executor.postStoredParams();
        requestHandlers.add(handler);
    }

    /**
     * 获得交易记录
     */
    final void loadTradeHistory() {
        Map<String, String> params = new HashMap<>();
        // Relies on customerInfo set by the item click; the response is handled under
        // R.id.get_trade_by_customer.
        params.put("type", tradeType.getId());
        params.put("customerId", customerInfo.getKid() + "");
        params.put("saleType", saleType.getValue() + "");

        HttpRequestSender t = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().tradeByCustomerUrl,
                R.id.get_trade_by_customer, handler, new TradeHistoryTypeToken(this).getType());
        t.setShowLoading(true);

        ApiRequestBuilder executor = new ApiRequestBuilder(t, params, context);
        executor.postStoredParams();
    }

    public static FragmentSelectCustomer newInstance(TradeType tradeType, SaleType saleType, boolean isSearch, CorporateCustomer customerType, boolean isSelectAgain) {
        FragmentSelectCustomer fragment = new FragmentSelectCustomer();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tradeType", tradeType);
        bundle.putSerializable("saleType", saleType);
        bundle.putBoolean("isSearch", isSearch);
        bundle.putBoolean("isSelectAgain", isSelectAgain);
        bundle.putSerializable("customerType", customerType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void returnSelectedCustomer(SelectCustomerInfo customer) {
        Intent i = new Intent();
        // The caller reads the chosen customer from the "SELECT_CUSTOMER" extra, delivered with
        // RESULT_OK.
        i.putExtra("SELECT_CUSTOMER", customer);
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

    private void fillTradeInfo(List<TranHistoryDetailBean> contentList) {
        if (contentList == null) {
            return;
        }
        // The label is "认购" for purchase, "成交" for deal and empty for any other trade type.
        String type = "";
        if (this.tradeType == TradeType.Purchase) {
            type = "认购";
        } else if (this.tradeType == TradeType.Deal) {
            type = "成交";
        }
        for (TranHistoryDetailBean bean : contentList) {
            int trantype = bean.getType();
            // Type 1 records are described by voucher date and type 2 by room name, while other
            // types keep their info unchanged. Example: in a deal flow, a type 2 record for room
            // A-101 gets "A-101认购转成交".
            if (trantype == 1) {
                bean.setInfo(bean.getVoucherDate() + "认筹转" + type);
            } else if (trantype == 2) {
                bean.setInfo(bean.getRoomFullName() + "认购转" + type);
            }
        }
    }

    /**
     * 交易弹窗
     *
     * @param tranList
     */
    public void showTradePopup(List<TranHistoryDetailBean> tranList) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_tran_popup_list, null);
        ListView lv_detail = (ListView) layout.findViewById(R.id.lv_popup);
        TextView tv_operate = (TextView) layout.findViewById(R.id.tv_operate);
        lv_detail.setAdapter(customerAdapter);
        customerAdapter.setItems(tranList);

        //记录多于3条时，listview高度固定为3条
        if (tranList != null && tranList.size() > 0) {
            // The height grows with the records up to three rows of 55 dp each, so five records
            // still get 3 * dip2px(55) pixels and scroll. An empty list keeps the height from the
            // layout.
            int count = tranList.size();
            count = count > 3 ? 3 : count;
            int height = DensityUtil.dip2px(55.0F) * count;
            ViewGroup.LayoutParams lp = lv_detail.getLayoutParams();
            lp.height = height;
            lv_detail.setLayoutParams(lp);
        }

        final CommonDialog.Builder addChooseCustomerDialogBuilder = new CommonDialog.Builder(context);
        addChooseCustomerDialogBuilder.setContentView(layout);
        String type = "";
        // Message and button text are set only for purchase and deal; for other types the dialog
        // keeps the layout's default text and has no message.
        if (this.tradeType == TradeType.Purchase) {
            type = "认购";
            tv_operate.setText("新增认购");
            addChooseCustomerDialogBuilder.setMessage("客户" + customerInfo.getF_Title() + "已存在认筹记录，是否直接转为" + type + "？");
        } else if (this.tradeType == TradeType.Deal) {
            type = "成交";
            tv_operate.setText("新增成交");
            addChooseCustomerDialogBuilder.setMessage("客户" + customerInfo.getF_Title() + "已存在认筹或认购记录，是否直接转为" + type + "？");
        }
        // The dialog is created before the listeners are attached because both listeners receive
        // it.
        final CommonDialog addChooseCustomerDialog = addChooseCustomerDialogBuilder.create();
        tv_operate.setOnClickListener(new TradeOperateClickListener(this, addChooseCustomerDialog));

        lv_detail.setOnItemClickListener(new TranPopupItemClickListener(this, addChooseCustomerDialog));

        addChooseCustomerDialog.show();
    }

    public void reloadWithType(String keyWords, TradeType tradeType, CorporateCustomer customerType) {
        // Updates the trade and customer types, then reloads with the keyword and no loading
        // indicator. customerType is not sent with the request; it is only exposed through
        // getCustomerType.
        this.tradeType = tradeType;
        this.customerType = customerType;
        loadCustomers(false, keyWords);
    }

    @Override
    public void initView(View v) {
        pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loadLayout);
        listView = ((PullToRefreshListView) pullToRefreshListView).getRefreshableView();

        // Created here so showTradePopup can bind it, which means the popup depends on initView
        // having run.
        customerAdapter = new TranHistoryAdapter(context, handler);
    }
}
