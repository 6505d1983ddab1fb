/*
 * Lists pending records of one category in a pull-to-refresh list, with a slide-out filter list
 * beside it. The "strType" extra picks the endpoint: broker application codes go to brokerApplyUrl
 * and consultant sale codes to consultantSaleUrl. Both requests send the base-class paging values,
 * the current building and the code as messageCode. Replies reach handleMessage under
 * get_message_pending_list and go on to onDataLoaded, and a result for request 500 updates the
 * audit flag of the selected row in place.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesActivityAbsPullToReView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.ApplyFilterAdapter;
import com.kakao.topsales.adapter.ConfirmCustomerAdapter;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.vo.ConfirmInfo;
import com.kakao.topsales.vo.QueRenKehu;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.MySlideLayout;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

public class ActivityPendingDetail extends TopsalesActivityAbsPullToReView {

	String pendingType;
	HeadBar headBar;
	/**
	 * Sent as the status parameter of both requests; nothing in this class changes it.
	 */
	String status = "6";
	/**
	 * The row whose audit result is expected; while it is null, a returning audit result is
	 * dropped.
	 */
	QueRenKehu selectedItem;
	private ListView slideListView;
	MySlideLayout slideLayout;
	ApplyFilterAdapter slideAdapter;
	private ListView contentListView;

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == R.id.get_message_pending_list) {
			KResponseResult obj = (KResponseResult) msg.obj;
			int code = obj.getCode();
			// Stays null when the code is nonzero, so onDataLoaded is still called, but with null
			// instead of records.
			List<QueRenKehu> lists = null;

			if (code == 0) {
				ConfirmInfo object = (ConfirmInfo) obj.getData();
				lists = object.getRecords();
			}
			onDataLoaded(lists);
		}
		return false;
	}

	private String typeName = "";
	@Override
	protected void initData() {
		// Both extras are optional; without "typeName" the title is empty.
		if (getIntent().hasExtra("strType")) {
			pendingType = getIntent().getStringExtra("strType");
		}
		if (getIntent().hasExtra("typeName")) {
			typeName = getIntent().getStringExtra("typeName");
		}
		// 初始化信息
		headBar.setTitleTvString(typeName);
		headBar.setImgView(R.drawable.ico_customers);

		// 设置每页加载个数
		pageSize = 20;
	}

	@Override
	protected void bindViews() {
		headBar = (HeadBar) findViewById(R.id.title_head);
		loadingLayout = (LoadingLayout) findViewById(R.id.loadLayout);
		slideLayout = (MySlideLayout) findViewById(R.id.mySlideLayout);
		slideListView = slideLayout.getListView();
		slideAdapter = new ApplyFilterAdapter(context, handler);
		slideListView.setAdapter(slideAdapter);
		
		// adapter and listView are inherited fields, filled here with the confirm-customer adapter
		// and the pull-to-refresh list, while slideAdapter serves the filter list.
		adapter = new ConfirmCustomerAdapter(context, handler);
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		contentListView = listView.getRefreshableView();
		contentListView.setAdapter(adapter);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_pending_detail);
	}

	@Override
	protected void loadData() {
		// 设置系统界面载入后进行加载
		loadPendingByType(true);
	}

	@Override
	protected void bindListeners() {
		headBar.setMiddleClickListener(new PendingDetailResetClickListener(this));
		headBar.setOtherBtnBg(R.drawable.icon_search, new PendingSearchClickListener(this));
		slideListView.setOnItemClickListener(new PendingDetailItemClickListener(this));
		contentListView.setOnItemClickListener(new PendingDetailQueRenClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request 500 that carries a "pass" extra is applied: true sets the
		// audit flag to 1 and false sets it to 0, and the list is redrawn without a reload.
		if (requestCode == 500 && resultCode == RESULT_OK) {
			if (data != null && data.hasExtra("pass") && selectedItem != null) {
				// 已通过
				if (data.getBooleanExtra("pass", false) == true) {
					selectedItem.setF_IsAudite(1);
				} else {
					// 未通过
					selectedItem.setF_IsAudite(0);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void requestData() {
		// Refreshes use the same loader as the first load, but without the loading dialog.
		loadPendingByType(false);
	}

	/**
	 * 加载待办事项
	 */
	final void loadPendingByType(boolean isRead) {
		// Codes outside both groups fall to the default branch and send no request.
		switch (pendingType) {
		case "BrokerApplyLook":
		case "BrokerApplyCome":
		case "BrokerApplyTicket":
		case "BrokerApplyPreordain":
		case "BrokerApplyBusiness":
			loadBrokerApply(isRead);
			break;
		case "ConsultantSalePreordain":
		case "ConsultantSaleBusiness":
		case "ConsultantSaleLease":
			loadConsultantSale(isRead);
			break;
		default:break;
		}
	}

	public void loadBrokerApply(boolean isRead) {
		HashMap<String, String> map = new HashMap<String, String>();
		// recFrameworkKid is always "0". The consultant request also adds specifiedBuildingKid
		// "0", and the two requests differ as well in URL and response type.
		map.put("recFrameworkKid", "0");
		map.put("status", status);
		map.put("pageIndex", "" + pageIndex);
		map.put("pageSize", "" + pageSize);
		map.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
		map.put("messageCode", pendingType);
		HttpRequestSender requestSender = new HttpRequestSender(context, map, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().brokerApplyUrl, R.id.get_message_pending_list, handler, new PendingDetailConfirmToken(this).getType());
		requestSender.setShowLoading(isRead);
		new ApiRequestBuilder(requestSender, map, context).postStoredParams();
	}

	public void loadConsultantSale(boolean isRead) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("recFrameworkKid", "0");
		map.put("status", status);
		map.put("pageIndex", "" + pageIndex);
		map.put("pageSize", "" + pageSize);
		map.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
		map.put("specifiedBuildingKid", "0");
		map.put("messageCode", pendingType);

		HttpRequestSender requestSender = new HttpRequestSender(context, map, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().consultantSaleUrl, R.id.get_message_pending_list, handler, new PendingDetailConfirmTokenAlt(this).getType());
		requestSender.setShowLoading(isRead);
		new ApiRequestBuilder(requestSender, map, context).postStoredParams();
	}

	@Override
	public void onResponse(BaseResponse response) {
		// An event with what 600 reloads the current type without the loading dialog.
		if (response.getWhat() == 600) {
			loadPendingByType(false);
		}
	}

	@Override
	public void onClick(View v) {
	}
}
