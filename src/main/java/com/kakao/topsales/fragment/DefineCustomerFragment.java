/*
 * Pull-to-refresh list of visitors pending location confirmation, filtered by a type argument.
 * initData reads the type, loads the first page and, for types 0 and 1, starts the one-second
 * CountdownRunnable. customerKid and selectedCustomer identify the row acted on; they are read
 * when confirm or recommend requests are built and when their replies are applied. handleMessage
 * routes replies by request id, and a successful confirm or recommend broadcasts event 400 so that
 * lists with a matching type reload.
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.DefineCustomerAdapter;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.vo.DefineCustomer;
import com.kakao.topsales.vo.DefineCustomerList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.interfaces.PullListFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomDialog;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * 待位置确认fragment
 */
public class DefineCustomerFragment extends PullListFragment {
    /**
     * Sent as the type request parameter; it also decides the auto-countdown and which broadcasts
     * cause a reload.
     */
    public int type = 0;
    private ListView listView23;

    /**
     * Posted and removed on handler; CountdownRunnable posts this same field again to keep
     * ticking.
     */
    Runnable refreshTask = new CountdownRunnable(this);
    /**
     * Kid sent by confirmDefine and requestRecommend and passed to the reject-reason screen.
     */
    int customerKid;
    /**
     * Row changed when a confirm or recommend reply succeeds, so it must be set before those
     * requests are sent.
     */
    DefineCustomer selectedCustomer;
    /**
     * Checked by CountdownRunnable on each tick; false ends the loop.
     */
    boolean autoRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_define;
    }

    @Override
    public void initViews(View view) {
        listView = (PullToRefreshListView) view
                .findViewById(R.id.pull_refresh_list);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loadLayout);
        // The inner ListView; the adapter and both item listeners are attached here.
        listView23 = ((ListView) listView.getRefreshableView());
        adapter = new DefineCustomerAdapter(context, handler);
        listView23.setAdapter(adapter);
    }

    @Override
    public void setupListeners() {
        listView23
                .setOnItemLongClickListener(new DefineCustomerLongClickListener(this));
        listView23
                .setOnItemClickListener(new DefineCustomerItemClickListener(this));
    }

  @Override public void onResponse(BaseResponse response) {
    // handleMessage dispatches event 400: 402 after a confirm, 401 after a recommend. Every
    // instance whose type matches reloads from page 1 with the loading dialog.
    if (response.getWhat() == 400) {
      int type = this.type;
      if (response.getCmd() == 401) {
        // A type 4 list reloads only on 401 and a type 1 list only on 402, while type 0 reloads on
        // both.
        if (type == 0 || 4 == type) {
          this.page = 1;
          this.loadCustomers(true);
        }
      } else if (response.getCmd() == 402) {
        if (type == 0 || 1 == type) {
          this.page = 1;
          this.loadCustomers(true);
        }
      }
    }
  }

    final void showValidDialog() {
        // Option order matters: DefineChoiceClickListener treats position 0 as valid and any other
        // position as invalid.
        List<String> options = new ArrayList<>();
        options.add(context.getResources().getString(R.string.kk_define_valid));
        options.add(context.getResources().getString(R.string.kk_define_invalid));
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
        builder.setTitle(R.string.kk_define_title);
        final CustomDialog dialog = builder.createListDialog(options);
        // The listener gets the dialog so it can dismiss it after handling the tap.
        builder.getListView().setOnItemClickListener(new DefineChoiceClickListener(this, dialog));
        dialog.show();
    }

    /* 重新推荐 */
    final void requestRecommend() {
        HashMap<String, String> para = new HashMap<>();
        // Only one kid is sent, with buildingKid fixed to "0".
        para.put("kids", customerKid + "");
        para.put("buildingKid", "0");
        HttpRequestSender<KResponseResult> sender = new HttpRequestSender<KResponseResult>(context, para, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().recommendUrl,
                R.id.request_recommend, handler, new RecommendResultTypeToken(this).getType());
        sender.setShowLoading(true);
        new ApiRequestBuilder(sender, para, context).postStoredParams();
    }

    final void showRecommendDialog() {
        List<String> options = new ArrayList<>();
        // Position 0 requests a new recommendation; the cancel option only closes the dialog.
        options.add(context.getResources().getString(R.string.kk_again_recommend));
        options.add(context.getResources().getString(R.string.kk_cancel));
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
        builder.setTitle(R.string.kk_request_recommend_title);
        final CustomDialog dialog = builder.createListDialog(options);
        builder.getListView().setOnItemClickListener(new RecommendChoiceClickListener(this, dialog));
        dialog.show();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {

        DefineCustomerList resultList = null;
        // Every message is cast before its id is checked, so each one is assumed to carry a
        // KResponseResult or null.
        KResponseResult<?> result = (KResponseResult<?>) msg.obj;
        if (R.id.get_customer_define == msg.what) {
            // 错误处理
            if (!handleResult(result)) {
                // On rejection, showList still gets called, with null.
                showList(null);
                return false;
            }
            List<DefineCustomer> records = null;
            if (result.getCode() == 0) {
                resultList = (DefineCustomerList) result.getData();
                if (resultList != null) {
                    records = resultList.getRecords();
                }
            }
            // A non-zero code or missing data also reaches showList as null.
            showList(records);
        }
        // The branches below dereference result; the list branch above passes it to handleResult
        // before this check.
        if (result == null) {
            return false;
        }
        if (R.id.do_define_customer == msg.what && result.getCode() == 0) {
            // Removal uses the adapter's list lookup, so selectedCustomer has to match an item
            // still in that list.
            adapter.getItems().remove(selectedCustomer);
            adapter.notifyDataSetChanged();

            // 通知客保刷新
            BaseResponse response = new BaseResponse();
            response.setWhat(400);
            response.setCmd(402);
            ResponseDispatcher.getInstance().dispatch(response);

            ToastUtil.showToast(context, context.getResources().getString(R.string.kk_define_successful));
        } else if (R.id.request_recommend == msg.what && result.getCode() == 0) {
            // A successful recommend keeps the row and only flags it as pushed again.
            selectedCustomer.setF_IsAnewPush(true);
            adapter.notifyDataSetChanged();

            // 通知客保刷新
            BaseResponse response = new BaseResponse();
            response.setWhat(400);
            response.setCmd(401);
            ResponseDispatcher.getInstance().dispatch(response);

            ToastUtil.showToast(context, context.getResources().getString(R.string.kk_request_recommend_successful));
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Clearing the flag and removing the callback together keep any tick from running after
        // the fragment is destroyed.
        autoRefresh = false;
        handler.removeCallbacks(refreshTask);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadCustomers(boolean showLoading) {
        HashMap<String, String> para = new HashMap<String, String>();
        para.put("pageIndex", page + "");
        para.put("pageSize", pageSize + "");
        // buildingKid and specifiedBuildingKid carry the same session value.
        para.put("buildingKid", SessionCache.getInstance().getBuildingKid() + "");

        para.put("specifiedBuildingKid", SessionCache.getInstance().getBuildingKid() + "");
        para.put("type", this.type + "");
        HttpRequestSender<DefineCustomerList> sender = new HttpRequestSender<DefineCustomerList>(context, para, HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().defineCustomerListUrl,
                R.id.get_customer_define, handler, new DefineCustomerListTypeToken(this)
                .getType());
        sender.setShowLoading(showLoading);
        // Caching is turned off so every load fetches fresh data.
        sender.setCacheHit(false);
        new ApiRequestBuilder(sender, para, context).postStoredParams();
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to 0 when the argument is missing.
            type = arguments.getInt("type", 0);
        }
        // Icon and text shown by the base class when the list comes back empty.
        this.emptyIconRes = R.drawable.ico_no_data;
        this.emptyTextRes = R.string.no_data;
        loadCustomers(true);
        int type1 = type;
        // Only types 0 and 1 run the countdown; other types show static rows.
        if (type1 == 0 || type1 == 1) {
            autoRefresh = true;
            handler.postDelayed(refreshTask, 1000L);
        }
    }

    public static DefineCustomerFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        DefineCustomerFragment fragment = new DefineCustomerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void requestData() {
        loadCustomers(false);
    }

    /**
     * Negative values give "00", values 0 to 9 are zero-padded, and larger ones are used as is: 5
     * gives "05" and 125 gives "125".
     */
    final String twoDigits(int value) {
        if (value < 0) {
            return "00";
        } else if (value < 10) {
            return "0" + value;
        } else {
            return "" + value;
        }
    }

    void confirmDefine(boolean isValid) {
        HashMap<String, String> para = new HashMap<>();
        // isConfirm becomes "true" or "false"; remark is empty and buildingKid is fixed to "0".
        para.put("isConfirm", isValid + "");
        para.put("remark", "");
        para.put("buildingKid", "0");
        para.put("kid", customerKid + "");
        // The reply uses id do_define_customer, which handleMessage treats as the confirm result.
        HttpRequestSender<DefineCustomerList> sender = new HttpRequestSender<>(context, para,
                HttpRequest.HttpMethod.POST, ApiUrls.getInstance().defineCustomerUrl, R.id.do_define_customer, handler,
                new DefineCustomerResultTypeToken(this).getType());
        sender.setShowLoading(true);
        new ApiRequestBuilder(sender, para, context).postStoredParams();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
