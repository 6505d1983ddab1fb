/*
 * Shows a paged, pull-to-refresh list of followed customers for the current building, filtered by
 * code and ordered by sortOrder. initData sets up the adapter and click listener and starts the
 * first load, and requestData loads further pages. A tap opens the follow screen for that
 * customer, and a successful result from it reloads from page 1. Each list answer is shown and
 * also broadcast through ResponseDispatcher with either the phone count or the come count, chosen
 * by code.
 */
package com.kakao.topsales.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityCustomerFollow;
import com.kakao.topsales.adapter.CustomerFollowAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.FollowCustomer;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.interfaces.PullListFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

public class FollowCustomerListFragment extends PullListFragment<Customer> {

	/**
	 * Sent as the code parameter, and it also picks which count the list answer broadcasts; any
	 * value other than R selects the come count.
	 */
	public String code = "R";

	public FollowCustomerListFragment() {

	}

	private ListView followListView;

	@Override
	public void initViews(View root) {

		listView = (PullToRefreshListView) root
				.findViewById(R.id.pull_refresh_list);
		listView.setFilterTouchEvents(true);
		listView.setPullToRefreshOverScrollEnabled(false);

		loadingLayout = (LoadingLayout) root.findViewById(R.id.loadLayout);

		followListView = listView.getRefreshableView();

	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_public_listview;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case R.id.get_customer_follow_list:
			KResponseResult<FollowCustomer> response = (KResponseResult<FollowCustomer>) msg.obj;

			// When handleResult rejects the response, the method stops here and the count
			// broadcast is not sent.
			if (!handleResult(response)) {
				return false;
			}
			if (response.getCode() == 0) {
				FollowCustomer result = (FollowCustomer) response
						.getData();
				List<Customer> list = result.getList();

				showList(list);

				// The broadcast uses status 200 and what 214 with the phone count when code is
				// "R". Otherwise it uses 215 with the come count. Listeners tell the counts apart
				// by what.
				BaseResponse broadcast = new BaseResponse();
				broadcast.setStatus(200);
				Integer number;
				if (code.equals("R")) {
					number = result.getPhoneCount();
					broadcast.setWhat(214);
				} else {
					number = result.getComeCount();
					broadcast.setWhat(215);
				}
				broadcast.setData(number);
				ResponseDispatcher.getInstance().dispatch(broadcast);
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Sort direction sent as the sort parameter; loadFollowList replaces it with each order it
	 * receives, so later page loads keep the last one.
	 */
	String sortOrder = "desc";

	@Override
	public void initData() {
		adapter = new CustomerFollowAdapter(context, handler);
		followListView.setAdapter(adapter);
		pageSize = 20;

		listView.setOnItemClickListener(new FollowItemClickListener(this));

		// The first load keeps the current page and shows the loading dialog.
		loadFollowList(sortOrder, false, true);
	}

	/**
	 * Opens the follow screen for the tapped row with request code 0, which onActivityResult
	 * checks. Example: tapping the first customer gives pos 1 and list index 0.
	 */
	final void openFollowActivity(int pos) {
		@SuppressWarnings("unchecked")
		List<Customer> list = adapter.getItems();
		// the pull-to-refresh header takes position 0
		Customer customer = list.get(pos - 1);
		Intent it = new Intent();
		it.setClass(getActivity(), ActivityCustomerFollow.class);

		Bundle bundle = new Bundle();
		bundle.putSerializable("trCustomer", customer);
		it.putExtras(bundle);
		startActivityForResult(it, 0);
	}

	@Override
	public void onResponse(BaseResponse response) {
	}

	/**
	 * Sets the starting sort order; the no-argument constructor keeps desc.
	 */
	@SuppressLint("ValidFragment")
	public FollowCustomerListFragment(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	@Override
	public void requestData() {
		// Page loads reuse the stored order, keep the current page and show no loading dialog.
		loadFollowList(sortOrder, false, false);
	}

	@Override
	public void setupListeners() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			// Only a successful follow reloads, from page 1 with the loading dialog.
			if (resultCode == R.id.kk_follow_succeed) {
				loadFollowList(sortOrder, true, true);
			}
		}
	}

	/**
	 * isRefresh resets page to 1 before the request is built; otherwise the current page is sent.
	 * showLoading controls only the loading dialog.
	 */
	public void loadFollowList(String order, boolean isRefresh, boolean showLoading) {
		if (isRefresh) {
			page = 1;
		}

		sortOrder = order;

		HashMap<String, String> params = new HashMap<>();
		params.put("buildingKid",
				AppUtils.getCurrentBuilding().getKid() + "");
		params.put("pageIndex", page + "");
		params.put("pageSize", pageSize + "");
		params.put("code", code);
		params.put("sort", sortOrder + "");

		HttpRequestSender sender = new HttpRequestSender(context,
				params, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().customerFollowListUrl,
				R.id.get_customer_follow_list, handler,
				new FollowCustomerResponseType(this)
						.getType());
		sender.setShowLoading(showLoading);
		new ApiRequestBuilder(sender, params, context)
				.postStoredParams();
	}
}
