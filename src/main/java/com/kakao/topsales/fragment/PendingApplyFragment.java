/*
 * Paged list of pending applications for the current building, using PullListFragment's page,
 * pageSize, adapter and listView. loadMessages sends a GET with the current status and page. The
 * reply comes back on the handler as get_message_pending_list, and handleMessage passes the
 * records to showList or clears the list. A row tap goes to MessageItemClickListener, which opens
 * the detail screen. onActivityResult writes the returned approval into that message and redraws
 * the list without a reload.
 */
package com.kakao.topsales.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.ApplyFilterAdapter;
import com.kakao.topsales.adapter.MsgNewsAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.Messages;
import com.kakao.topsales.vo.MsgNews;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.interfaces.PullListFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.MySlideLayout;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PendingApplyFragment extends PullListFragment {

    private MySlideLayout slideLayout;

    /**
     * List inside the slide layout, driven by ApplyFilterAdapter and separate from the
     * pull-to-refresh message list.
     */
    private ListView listView20;

    private ApplyFilterAdapter listAdapter;

    /**
     * The message last tapped; MessageItemClickListener sets it and onActivityResult updates it.
     */
    MsgNews selectedMsg;

    public String applyType = "BrokerApplyLook";

    /**
     * Status value sent with every request: 6 on first load, later changed by setStatusAndReload.
     */
    private int status;

    private ListView refreshListView;

    /**
     * Paging restarts at 1, so an empty reply for the new status clears the list instead of
     * keeping the old rows. The loading dialog is shown.
     */
    public void setStatusAndReload(int status) {
        this.page = 1;
        this.status = status;
        loadMessages(true);
    }

    @Override
    public boolean handleMessage(Message args) {
        if (args.what == R.id.get_message_pending_list) {
            KResponseResult<Messages> response = (KResponseResult<Messages>) args.obj;

            List<MsgNews> msgNewsList = null;

            // Code 0 is the only success case. Any other code is treated like an empty result and
            // clears the list when the first page was requested.
            if (response.getCode() == 0) {
                Messages messages = response.getData();
                // When the code is 0, getData and its message list must be non-null.
                msgNewsList = messages.getMessageList().getRecords();
            }

            // An empty page after the first keeps the rows already loaded, so paging past the end
            // changes nothing. On page 1 or lower it clears them.
            if (null == msgNewsList || msgNewsList.size() < 1) {
                if (this.page <= 1) {
                    this.adapter.clearItems();
                }
            } else {
                showList(msgNewsList);
            }

        }
        return false;
    }

    @Override
    public void initData() {
        // Initial status is 6, loaded with the loading dialog.
        this.status = 6;
        loadMessages(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 500 with an OK result and a pass extra updates the row: pass true sets
        // F_IsAudite to 1, false sets 0. The redraw shows the change because selectedMsg was taken
        // from the adapter's getItem.
        if (500 == requestCode && resultCode == Activity.RESULT_OK
                && data != null && data.hasExtra("pass")
                && this.selectedMsg != null) {
            if (data.getBooleanExtra("pass", false)) {
                this.selectedMsg.setF_IsAudite(1);
            } else {
                this.selectedMsg.setF_IsAudite(0);
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setupListeners() {
        // Clicks are wired on the inner refreshable ListView, not on the pull-to-refresh wrapper.
        this.refreshListView.setOnItemClickListener(new MessageItemClickListener(
                this));
    }


    @Override
    public void requestData() {
        // Pull and paging requests never show the loading dialog.
        loadMessages(false);
    }

    @Override
    public void initViews(View v) {
        this.loadingLayout = (LoadingLayout) v
                .findViewById(R.id.loadLayout);
        this.slideLayout = (MySlideLayout) v
                .findViewById(R.id.mySlideLayout);
        this.listView20 = this.slideLayout.getListView();
        this.listAdapter = new ApplyFilterAdapter(
                context, this.handler);
        this.listView20.setAdapter(this.listAdapter);

        // adapter, listView and loadingLayout are inherited fields; handleMessage uses adapter, so
        // initViews must run before any reply arrives.
        adapter = new MsgNewsAdapter(context, handler);
        listView = (PullToRefreshListView) v
                .findViewById(R.id.pull_refresh_list);

        refreshListView = listView.getRefreshableView();
        this.refreshListView.setAdapter(adapter);

    }

    /**
     * Builds the query from status, page, pageSize and the current building's kid, so
     * AppUtils.getCurrentBuilding must not return null. recFrameworkKid 0, specifiedBuildingKid 0
     * and IsBelong true are fixed on every call. The reply is parsed with the
     * MessagesResponseToken type and delivered to the handler tagged get_message_pending_list.
     */
    public void loadMessages(boolean showLoading) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("recFrameworkKid", "0");
        params.put("status", "" + this.status);
        params.put("pageIndex", "" + this.page);
        params.put("pageSize", "" + this.pageSize);
        params.put(
                "buildingKid",
                ""
                        + AppUtils.getCurrentBuilding()
                        .getKid());

        params.put("specifiedBuildingKid", "0");
        params.put("IsBelong", "true");

        HttpRequestSender requestSender = new HttpRequestSender(
                this.context, params,
                HttpRequest.HttpMethod.GET, ApiUrls
                .getInstance().pendingListUrl,
                R.id.get_message_pending_list, this.handler,
                new MessagesResponseToken(
                        this).getType());

        // When true, the loading dialog shows while the request runs.
        requestSender.setShowLoading(showLoading);

        // The builder gets the same params map that was given to the sender.
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(
                requestSender, params, this.context);

        requestBuilder.postStoredParams();
    }

    /**
     * Replies are handled in handleMessage through the handler, so this callback does nothing.
     */
    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_consultant_apply;
    }

}
