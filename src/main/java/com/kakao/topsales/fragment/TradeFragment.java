/*
 * Lets the user pick a customer from a paged, keyword-filtered list and then start a new purchase
 * or deal for that customer. Customer-list and trade-history requests both post to the shared
 * handler, and handleMessage dispatches their results by message id. loadTradeHistory fetches the
 * chosen customer's earlier trades. If there are none, the add screen for the trade type opens at
 * once and the hosting activity finishes; otherwise a dialog lists those trades. tradeType must
 * come from newInstance, and customer must be set before loadTradeHistory, because both are
 * dereferenced there.
 */
package com.kakao.topsales.fragment;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.telnono.main.baseplatform.interfaces.PullListFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomDialog;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description : 交易记录
 */
public class TradeFragment extends PullListFragment {

    /**
     * Customer-list requests still in flight. loadCustomers cancels each of them before sending a
     * new one, so after every call only the newest request remains live.
     */
    private List<HttpHandler<String>> requestHandlers = new ArrayList<>();
    /**
     * Starts empty and is overwritten by each loadCustomers call.
     */
    private String currentKeyWord = "";

    

    /**
     * Adapter for the trade-history dialog, created once in initViews and reused by every dialog;
     * showTradePopup replaces its items each time.
     */
    TranHistoryAdapter tranPopupAdapter;
    /**
     * Set only by newInstance. It supplies the request's type id, the dialog texts and the choice
     * of add screen, and it must be non-null before loadTradeHistory runs.
     */
    TradeType tradeType;
    /**
     * The chosen customer, read by loadTradeHistory, showTradePopup and the add screens, so it
     * must be set before any of them runs.
     */
    SelectCustomerInfo customer;
    private ListView customerListView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade;
    }

    @Override
    public void initViews(View rootView) {

        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loadLayout);
        customerListView = listView.getRefreshableView();
        tranPopupAdapter = new TranHistoryAdapter(context, handler);
    }

    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public boolean handleMessage(Message msg) {

        KResponseResult result;
        switch (msg.what) {
            case R.id.get_select_customer_list:
                result = (KResponseResult) msg.obj;
                // Errors from the customer list are shown as a toast.
                if (result.getCode() == 0) {
                    // The data is a page wrapper, and only its records are passed to showList from
                    // the base list fragment.
                    List l = ((WrapList) result.getData()).getRecords();
                    loadingLayout.setBackground(R.color.white);
                    showList(l);
                } else {
                    handleResult(result);
                    ToastUtil.showToast(context, "获得客户列表失败");
                }
                break;
            case R.id.get_trade_by_customer:
                result = (KResponseResult) msg.obj;
                if (result.getCode() == 0) {
                    TranHistoryBean tranHistoryResult = (TranHistoryBean) result.getData();
                    List<TranHistoryDetailBean> beforeTrades = tranHistoryResult
                            .getBeforeTranDetailList();
                    // Earlier trades exist: they are labelled first, because the dialog rows show
                    // the info that fillTradeInfo sets.
                    if (beforeTrades != null && beforeTrades.size() > 0) {
                        fillTradeInfo(beforeTrades);
                        showTradePopup(beforeTrades);
                    } else {
                        // No earlier trades: the add screen opens with no existing trade and the
                        // hosting activity finishes. A Ticket or Lease type takes neither branch,
                        // so the screen stays as it is.
                        if (tradeType == TradeType.Purchase) {
                            ActivityAddPurchase.start(context, ActionType.Add, TradeDetailType.AddPurchase, null, null, null,
                                    null, customer);
                            getActivity().finish();
                        } else if (tradeType == TradeType.Deal) {
                            ActivityAddDeal.start(context, ActionType.Add, TradeDetailType.AddDeal, null, null, null, null,
                                    customer);
                            getActivity().finish();
                        }
                    }

                } else {
                    ToastUtil.showToast(context, "获得交易数据失败");
                }
                break;
        }
        // Every message returns false, so a Handler that uses this as its callback still runs its
        // own handleMessage as well.
        return false;
    }

    @Override
    public void setupListeners() {

        customerListView.setOnItemClickListener(new CustomerSelectItemClickListener(this));

    }

    @Override
    public void initData() {
        adapter = new SelectCustomerAdapter(context, handler);
        listView.setAdapter(adapter);
    }

    @Override
    public void requestData() {
        // Pulls and pages reload with the last keyword and no loading dialog.
        loadCustomers(false, currentKeyWord);
    }

    public void refreshAdapter() {
        adapter.clearItems();
    }

    public void loadTradeHistory() {
        String url = ApiUrls.getInstance().tradeByCustomerUrl;
        HashMap<String, String> params = new HashMap<>();
        // The type parameter is the TradeType id string, for example "2" for Purchase.
        params.put("type", tradeType.getId());
        params.put("customerId", customer.getKid() + "");
        HttpRequestSender sender = new HttpRequestSender(context, params,
                HttpRequest.HttpMethod.POST, url, R.id.get_trade_by_customer, handler,
                new TranHistoryTypeToken(this).getType());
        // Trade history always shows the loading dialog; the customer list only on refresh.
        sender.setShowLoading(true);
        ApiRequestBuilder builder = new ApiRequestBuilder(sender, params, context);
        builder.postStoredParams();
    }

    /**
     * 获得跳转后显示的交易信息
     * 
     * @param tradeList
     */
    private void fillTradeInfo(List<TranHistoryDetailBean> tradeList) {
        if (tradeList == null) {
            return;
        }
        // type stays empty for Ticket or Lease, which gives labels that end in "认筹转" or "认购转".
        String type = "";
        if (tradeType == TradeType.Purchase) {
            type = "认购";
        } else if (tradeType == TradeType.Deal) {
            type = "成交";
        }
        for (TranHistoryDetailBean bean : tradeList) {
            int historyType = bean.getType();
            // History type 1 is labelled by voucher date and type 2 by room name; any other type
            // keeps its info unchanged. For example, a type-2 bean for room A-101 in a Deal flow
            // gets "A-101认购转成交".
            if (historyType == 1) {
                bean.setInfo(bean.getVoucherDate() + "认筹转" + type);
            } else if (historyType == 2) {
                bean.setInfo(bean.getRoomFullName() + "认购转" + type);
            }
        }
    }

    /**
     * 认购、成交新增操作时的历史交易对话框
     * 
     * @param beforeTrades
     */
    public void showTradePopup(List<TranHistoryDetailBean> beforeTrades) {
        LinearLayout dialogContentView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.view_tran_popup_list, null);

        ListView historyTypeChoose = (ListView) dialogContentView.findViewById(R.id.lv_popup);
        TextView tvOperate = (TextView) dialogContentView.findViewById(R.id.tv_operate);

        historyTypeChoose.setAdapter(tranPopupAdapter);
        tranPopupAdapter.resetItems(beforeTrades);
        if (beforeTrades != null && beforeTrades.size() > 0) {
            // The list height is capped at three rows of 55dp. Five trades therefore give a height
            // of 3 × 55dp, and the remaining rows scroll inside the list.
            int childCount = beforeTrades.size();
            if (childCount > 3)
                childCount = 3;

            ViewGroup.LayoutParams params = historyTypeChoose.getLayoutParams();
            params.height = childCount * ScreenUtils.dpToPx(55.0F);

            historyTypeChoose.setLayoutParams(params);
        }
        final CustomDialog.CustomDialogBuilder dialogBuilder = new CustomDialog.CustomDialogBuilder(
                context);
        dialogBuilder.setContentView(dialogContentView);
        // Only Purchase and Deal set the button text and the title; any other type shows the
        // dialog without them.
        if (tradeType == TradeType.Purchase) {
            tvOperate.setText("新增认购");
            dialogBuilder.setTitle("客户" + customer.getF_Title() + "已存在认筹记录，是否直接转为认购？");
        } else if (tradeType == TradeType.Deal) {
            tvOperate.setText("新增成交");
            dialogBuilder.setTitle("客户" + customer.getF_Title() + "已存在认筹或认购记录，是否直接转为成交？");
        }
        final CustomDialog dialog = dialogBuilder.createOperateDialog();

        // Both listeners receive this fragment and the dialog they are attached to.
        tvOperate.setOnClickListener(new AddTradeClickListener(this, dialog));

        historyTypeChoose.setOnItemClickListener( new TransmitTradeItemClickListener(this, dialog));

        dialog.show();
    }

    /**
     * This is the only place tradeType is set; a fragment built with the plain constructor keeps
     * it null.
     */
    public static TradeFragment newInstance(TradeType tradeType) {
        TradeFragment fragment = new TradeFragment();
        fragment.tradeType = tradeType;
        return fragment;
    }

    public void loadCustomers(boolean isRefresh, String keyword) {
        ((SelectCustomerAdapter) adapter).setKeyword(keyword);
        currentKeyWord = keyword;
        HashMap<String, String> params = new HashMap<>();
        params.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        params.put("keywords", keyword);
        params.put("type", "1");
        params.put("orderBy", "FirstComeTime");
        // page and pageSize come from the PullListFragment base and choose which page of results
        // the server returns.
        params.put("pageIndex", "" + page);
        params.put("pageSize", "" + pageSize);

        String url = ApiUrls.getInstance().selectCustomerListUrl;

        HttpRequestSender sender = new HttpRequestSender(context, params,
                HttpRequest.HttpMethod.POST, url, R.id.get_select_customer_list, handler,
                new SelectCustomerInfoTypeToken(this).getType());
        sender.setCacheHit(false);
        sender.setShowLoading(isRefresh);
        ApiRequestBuilder builder = new ApiRequestBuilder(sender, params, context);
        // 发送新请求前取消尚未完成的客户列表请求
        for (HttpHandler<String> handler : requestHandlers) {
            handler.cancel(true);
        }
        requestHandlers.clear();

        // The returned handler is stored so the next call can cancel it, which leaves exactly one
        // entry in the list after each call.
        HttpHandler<String> requestHandler = builder.postStoredParams();
        requestHandlers.add(requestHandler);

    }

}
