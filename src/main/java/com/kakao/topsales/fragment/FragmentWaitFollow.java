/*
 * Loads a paged list of customers awaiting follow-up for the current building, filtered by code
 * and ordered by sort. initData creates the adapter, attaches the click listener and fetches with
 * a loading dialog; requestData fetches without one. Each successful reply fills the list and
 * dispatches a count: cmd 214 with the phone count when code is "R", otherwise 215 with the come
 * count. Tapping a customer opens the follow screen for result, and a kk_follow_succeed result
 * reloads from page 1.
 */
package com.kakao.topsales.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityCustomerFollow;
import com.kakao.topsales.adapter.FollowCustomerAdapter;
import com.kakao.topsales.proxy.HttpProxy;
import com.kakao.topsales.utils.ConfigMe;
import com.kakao.topsales.utils.SystemUtils;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.FollowCustomer;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.interfaces.FragmentAbsIPullToReView;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

public class FragmentWaitFollow extends FragmentAbsIPullToReView<Customer>{
	/**
	 * Sent as "sort" and replaced by each getCustomerFollow call, so requestData reuses the last
	 * order.
	 */
	String sort = "desc";
	/**
	 * Public; it chooses both the request filter and which count is dispatched.
	 */
	public String code = "R";
	
	private int location;

    public FragmentWaitFollow() {
    }

    /**
     * The annotation silences the lint check for non-default fragment constructors. A fragment
     * rebuilt by the system uses the no-argument constructor, so sort goes back to "desc".
     */
    @SuppressLint("ValidFragment")
    public FragmentWaitFollow(String sort) {
        this.sort = sort;
    }

	private ListView customerListView;
	@Override
	public int loadView() {
		return R.layout.fragment_public_listview;
	}

	@Override
	public void initView(View v) {
        pullToRefreshListView = (PullToRefreshListView) v.findViewById(R.id.pull_refresh_list);
        // Filters touches and turns off over-scroll on the pull-to-refresh wrapper.
        pullToRefreshListView.setFilterTouchEvents(true);
        pullToRefreshListView.setPullToRefreshOverScrollEnabled(false);
        loadingLayout = (LoadingLayout) v.findViewById(R.id.loadLayout);
		customerListView = (ListView) pullToRefreshListView.getRefreshableView();
	}

	@Override
	public void setListener() {
	}

	@Override
	public void onReceive(BaseResponse message) {
	}

	@Override
	public void initData() {
		adapter = new FollowCustomerAdapter(context, handler);
		customerListView.setAdapter(adapter);
		// Set before the first request, so every page asks for 20 rows.
		pageNum = 20;
		pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position minus one skips the row ahead of the adapter's items; the same index is
				// saved in location.
				Customer customer = (Customer) adapter.getList().get(position - 1);
				Intent intent = new Intent();
				intent.setClass(getActivity(), ActivityCustomerFollow.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("mCustomer", customer);
				intent.putExtras(mBundle);
				location = position - 1;
				startActivityForResult(intent, 0);
			}
		});
		getCustomerFollow(sort, false, true);
	}
	
	public void getCustomerFollow(String inSort, boolean flag, boolean showWait) {
		// A true flag restarts from page 1, as the follow result handler needs; otherwise the base
		// class's current page is used.
		if (flag) {
			page = 1;
		}
		sort = inSort;
		HashMap<String, String> params = new HashMap<>();
		params.put("buildingKid", SystemUtils.getBuilding().getKid() + "");
		params.put("pageIndex", page + "");
		params.put("pageSize", pageNum + "");
		params.put("code", code);
		params.put("sort", sort + "");
		HttpRequestSender httpPostUtils = new HttpRequestSender(context, params,
                HttpRequest.HttpMethod.GET,
                ConfigMe.getInstance().url_getFollowingCustomerListPage,
                R.id.get_customer_follow_list,
                handler,
                new TypeToken<KResponseResult<FollowCustomer>>() {
                }.getType());
        httpPostUtils.setShowLoading(showWait);//看情况是否需要显示对话框
        HttpProxy httpProxy = new HttpProxy(httpPostUtils, params, context);
		httpProxy.httpRequest();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case R.id.get_customer_follow_list:
			 KResponseResult customerListResult = (KResponseResult) msg.obj;
            if(handleResult(customerListResult)) {
            	if (customerListResult.getCode() == 0) {
            		// The reply is parsed as KResponseResult<FollowCustomer>, per the TypeToken in
            		// getCustomerFollow.
            		FollowCustomer followCustomer = (FollowCustomer) customerListResult.getData();
    				List<Customer> customerList = followCustomer.getList();
    				listViewNotifyDataSetChanged(customerList);
    				BaseResponse baseResponse = new BaseResponse();
    				baseResponse.setWhat(200);
    				Integer integer;
    				// For code "R", cmd 214 carries getPhoneCount; any other code sends cmd 215
    				// with getComeCount. The Integer is passed on as returned.
    				if (code.equals("R")) {
    					baseResponse.setCmd(214);
    					integer = followCustomer.getPhoneCount();
					} else {
						baseResponse.setCmd(215);
						integer = followCustomer.getComeCount();
					}
    				baseResponse.setData(integer);
    				ResponseDispatcher.getInstance().dispatch(baseResponse);
            	}
            }
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void requestData() {
		getCustomerFollow(sort, false, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 matches the startActivityForResult call in the click listener. A
		// successful follow reloads from page 1 with the dialog.
		if (requestCode == 0 && resultCode == R.id.kk_follow_succeed) {
			getCustomerFollow(sort, true, true);
		}
	}
	
}
