/*
 * Lists customers in a pull-to-refresh list and sends a recommendation request for the selected
 * ones. initData and requestData load pages of type-4 customers for the session building.
 * submitRecommend joins selectedKids into one string for requestRecommend. handleMessage passes
 * loaded records to onDataLoaded and, when the request succeeds, shows a toast, dispatches a
 * response and closes the screen.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesActivityAbsPullToReView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.DefineCustomerAdapter;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.vo.DefineCustomer;
import com.kakao.topsales.vo.DefineCustomerList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 申请推荐
 */
public class ActivityRequestRecommend extends TopsalesActivityAbsPullToReView {

    /**
     * Ids of the chosen customers as strings. submitRecommend reads this list to build the
     * request.
     */
    List<String> selectedKids = new ArrayList<String>();
    private ListView customerListView;

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // The result is cast once before the switch, and both cases read it.
        KResponseResult result = (KResponseResult) msg.obj;
        switch (msg.what) {
            case R.id.get_customer_define:
                if (!checkResult(result)) {
                    return false;
                }
                // customers stays null when the code is non-zero or no data came back, and
                // onDataLoaded still receives that null.
                List<DefineCustomer> customers = null;
                if (result.getCode() == 0) {
                    DefineCustomerList list = (DefineCustomerList) result.getData();
                    if (list != null) {
                        customers = list.getRecords();
                    }
                }
                onDataLoaded(customers);
                break;
            case R.id.request_recommend:
                // A null result ends handling without a toast; a non-zero code does nothing
                // either.
                if (result == null) {
                    return false;
                }
                if (result.getCode() == 0) {
                    com.telnono.main.baseplatform.util.ToastUtil.showToast(context, getResources().getString(R.string.kk_request_recommend_successful));
                    // On success, a BaseResponse with what 400 and cmd 401 is dispatched to
                    // registered listeners before the screen closes.
                    BaseResponse bResponse = new BaseResponse();
                    bResponse.setWhat(400);
                    bResponse.setCmd(401);
                    ResponseDispatcher.getInstance().dispatch(bResponse);
                    finish();
                }
                break;
        }
        return false;
    }

    @Override
    protected void initView() {
        headBar = (HeadBar) findViewById(R.id.title_head);
        listView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
        loadingLayout = (LoadingLayout) findViewById(R.id.loadLayout);
        customerListView = (ListView) listView.getRefreshableView();
        adapter = new DefineCustomerAdapter(context, handler, true);
        customerListView.setAdapter(adapter);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_request_recommend);
    }

    @Override
    protected void initOthers() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_request).setOnClickListener(this);
        customerListView.setOnItemClickListener(new RecommendItemClickListener(this));
    }

    @Override
    protected void initData() {
        headBar.setTitleTvString(R.string.kk_request_recommend);
        loadDefineCustomers(true);
    }

    @Override
    public void requestData() {
        loadDefineCustomers(false);
    }

    @Override
    public void receiveResponse(BaseResponse bean) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_request) {
            submitRecommend();
        }

    }


    /**
     * 提交推荐申请
     */
    private void submitRecommend() {
        StringBuffer sb;
        // 获取选择的ID字符串
        if (selectedKids.size() < 1) {
            com.telnono.main.baseplatform.util.ToastUtil.showToast(context, "请至少选择一个客户");
            return;
        } else {
            sb = new StringBuffer();
            // Each id gets a trailing comma, and the last one is cut off. For example, ["3","8"]
            // builds "3,8," and sends "3,8"; a single "3" builds "3," and sends "3".
            for (int i = 0; i < selectedKids.size(); i++) {
                sb.append(selectedKids.get(i) + ",");
            }
            if (sb.length() > 1) {
                String kids = sb.substring(0, sb.length() - 1);
                requestRecommend(kids);
            }

        }

    }
/**
 * 加载客户列表
 */
	private void loadDefineCustomers(boolean showNoNet) {
		HashMap<String, String> map = new HashMap<String, String>();
		// buildingKid and specifiedBuildingKid both carry the session building, and type is fixed
		// at "4".
		map.put("pageIndex", "" + pageIndex);
		map.put("pageSize", "" + pageSize);
		map.put("buildingKid", "" + SessionCache.getInstance().getBuildingKid());
		map.put("specifiedBuildingKid", "" + SessionCache.getInstance().getBuildingKid());
		map.put("type", "4");
		HttpRequestSender sender = new HttpRequestSender(context, map, HttpRequest.HttpMethod.GET,
				ApiUrls.getInstance().defineCustomerListUrl, R.id.get_customer_define,
				handler, new RecommendListResponseType(ActivityRequestRecommend.this).getType());
		// The loading dialog shows only on the first load; the cache is never hit.
		sender.setShowLoading(showNoNet);
		sender.setCacheHit(false);
		new ApiRequestBuilder(sender, map, context).postStoredParams();
	}
    /**
     * 申请推荐
     *
     * @param kids ：客户的标识字段，多个标识用逗号分隔，如：123,456,789
     */
	private void requestRecommend(String kids) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("kids", kids);
		// buildingKid is sent as the fixed string "0", not as the session building.
		map.put("buildingKid", "0");
		HttpRequestSender sender = new HttpRequestSender(context, map, HttpRequest.HttpMethod.POST,
				ApiUrls.getInstance().requestRecommendUrl, R.id.request_recommend, handler,
				new RequestRecommendResponseType(ActivityRequestRecommend.this).getType());
		sender.setShowLoading(true);
		new ApiRequestBuilder(sender, map, context).postStoredParams();
	}
}
