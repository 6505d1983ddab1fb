/*
 * Loads a paged list of message records from the message-list endpoint and shows them in a
 * pull-to-refresh list. initViews binds the list and title, and initData attaches a
 * FollowWarmAdapter, sets the page size to 40 and sends the first request through loadMessages.
 * The reply comes back through the shared handler to handleMessage under R.id.get_msg_list, which
 * unwraps the WrapList records and hands them to onDataLoaded. loadMessages reads the inherited
 * pageIndex and pageSize fields at call time, and requestData sends the same all-buildings request
 * again with whatever values they then hold.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesActivityAbsPullToReView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.FollowWarmAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.MsgNews;
import com.kakao.topsales.vo.WrapList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息
 */
public class ActivityFollowMessage extends TopsalesActivityAbsPullToReView<MsgNews> {
    private ListView messageListView;
    private HeadBar headBar;

    /**
     * Builds the GET parameters from fixed recFrameworkKid and status values, the current paging
     * fields and the current building's kid. specifiedBuildingKid is "0" when allBuildings is true
     * and the current building's kid otherwise; both callers here pass true.
     */
    public void loadMessages(boolean allBuildings) {
        Map<String, String> apiParameter = new HashMap<String, String>();

        apiParameter.put("recFrameworkKid", "0");
        apiParameter.put("status", "5");
        apiParameter.put("pageIndex", pageIndex + "");
        apiParameter.put("pageSize", pageSize + "");
        apiParameter.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        if (allBuildings) {
            apiParameter.put("specifiedBuildingKid", "0");
        } else {
            apiParameter.put("specifiedBuildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        }
        // The request id R.id.get_msg_list is what routes the reply to the matching branch in
        // handleMessage, and the type from FollowMessageResponseType decides how the response body
        // is parsed.
        HttpRequestSender mRequest = new HttpRequestSender(context, apiParameter, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().msgListUrl, R.id.get_msg_list, handler,
                new FollowMessageResponseType(ActivityFollowMessage.this).getType());
        // No loading dialog for any load, including a pull-to-refresh.
        mRequest.setShowLoading(false);
        // The same parameter map goes to ApiRequestBuilder, which sends the configured request.
        new ApiRequestBuilder(mRequest, apiParameter, context).postStoredParams();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_public_listview);
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView.setFilterTouchEvents(true);
        listView.setPullToRefreshOverScrollEnabled(false);
        loadingLayout = (LoadingLayout) findViewById(R.id.loadLayout);
        messageListView = (ListView)listView.getRefreshableView();
        headBar = (HeadBar)findViewById(R.id.title_head);
        headBar.setTitleTvString("消息");
    }

    @Override
    protected void initState() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initData() {
        adapter = new FollowWarmAdapter(context, handler);
        messageListView.setAdapter(adapter);
        // This must be set before loadMessages, because the request copies pageSize into its
        // parameters when it is built.
        pageSize = 40;
        loadMessages(true);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == R.id.get_msg_list) {
            KResponseResult responseResult = (KResponseResult) msg.obj;
            // When checkResult rejects the result, the method returns without passing any records
            // on, so the list is left as it was.
            if (!checkResult(responseResult)) {
                return false;
            }

            // Only code 0 delivers records. Any other code falls through to return false without
            // touching the list.
            if (responseResult.getCode() == 0) {
                WrapList list = (WrapList) responseResult.getData();
                List<MsgNews> datas = list.getRecords();
                // Paging and the adapter update are left to the inherited onDataLoaded.
                onDataLoaded(datas);
            }
        }

        return false;
    }

    @Override
    public void initListeners() {
        setupListeners();
    }

    @Override
    public void requestData() {
        loadMessages(true);
    }
}
