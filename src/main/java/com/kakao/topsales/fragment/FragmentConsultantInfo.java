/*
 * Shows a paged list of purchase records for one consultant, filtered by a type. newInstance
 * stores the type and the consultant kid as arguments, and onCreate reads them back. initData
 * stamps today's date, requests the first page, then attaches ConsultantBuyRoomListAdapter. The
 * response returns through handler to handleMessage under R.id.get_customer_buyroom_list. Later
 * loads through requestData reuse the same date.
 */
package com.kakao.topsales.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.ConsultantBuyRoomListAdapter;
import com.kakao.topsales.config.UserCache;
import com.kakao.topsales.proxy.HttpProxy;
import com.kakao.topsales.utils.ConfigMe;
import com.kakao.topsales.vo.BuyroomListPageInfo;
import com.kakao.topsales.vo.WrapBuyroomInfo;
import com.kakao.topsales.vo.WrapList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.interfaces.FragmentAbsIPullToReView;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 看盘，置业顾问列表-》 购房信息
 * 
 * 
 */
public class FragmentConsultantInfo extends FragmentAbsIPullToReView<BuyroomListPageInfo> {
	/**
	 * Argument keys shared by newInstance and onCreate; the two must stay the same on both sides.
	 */
	private static final String TYPE = "type";
	private static final String AdminKid = "kid";

	private String type;

	private String specifiedAdminKid;

	/**
	 * Set once in initData as year-month-day and sent as "todate" on every page, so later pages
	 * keep the same day even if the date rolls over.
	 */
	private String curTimeStr;

	/**
	 * Creating the fragment through this factory is what lets onCreate find the values; otherwise
	 * type and specifiedAdminKid stay null and are sent as null parameters.
	 */
	public static FragmentConsultantInfo newInstance(String type, String specifiedAdminKid) {
		Bundle bundle = new Bundle();
		FragmentConsultantInfo f = new FragmentConsultantInfo();
		bundle.putString(TYPE, type);
		bundle.putString(AdminKid, specifiedAdminKid);
		f.setArguments(bundle);
		return f;
	}

	public void requestData() {
		// Loads the current page without the loading indicator.
		getCustomerBuyRoomList(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		if (b != null) {
			type = b.getString(TYPE);
			specifiedAdminKid = b.getString(AdminKid);
		}
	}

	public void getCustomerBuyRoomList(boolean isLoading) {
		HashMap<String, String> params = new HashMap<String, String>();
		// 分页信息使用
		params.put("pageIndex", "" + page);
		// Page size comes from ConfigMe rather than the inherited pageNum.
		params.put("pageSize", "" + ConfigMe.getInstance().pageSize);
		params.put("specifiedAdminKid", specifiedAdminKid);
		params.put("isToday", "0");
		params.put("type", type);
		params.put("todate",curTimeStr);
		params.put("buildingKid", UserCache.getInstance().getBuildingKid() + "");
		HttpRequestSender httpPostUtils = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET, ConfigMe.getInstance().url_getCustomerBuyRoomList, R.id.get_customer_buyroom_list, handler, new TypeToken<KResponseResult<WrapBuyroomInfo>>() {
		}.getType());
		httpPostUtils.setShowLoading(isLoading);
		// With the memory cache off, each page and refresh goes to the server.
		httpPostUtils.setCacheHit(false);// 关闭内存缓存
		HttpProxy httpProxy = new HttpProxy(httpPostUtils, params, context);
		httpProxy.httpRequest();
	}

	@Override
	public int loadView() {
		return R.layout.fragment_consultant_info;
	}

	@Override
	public void initView(View view) {
		pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		loadingLayout = (LoadingLayout) view.findViewById(R.id.loadLayout);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void initData() {
		curTimeStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The request is sent before the adapter exists, and handleMessage writes into adapter, so
		// this relies on the response being handled only after this method returns.
		getCustomerBuyRoomList(false);
		adapter = new ConsultantBuyRoomListAdapter(context, handler);

		pullToRefreshListView.setAdapter(adapter);
	}

	@Override
	public void onReceive(BaseResponse message) {

	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case R.id.get_customer_buyroom_list:
			KResponseResult result = (KResponseResult) msg.obj;
			// Records are read only when handleResult returns true and the code is 0; otherwise
			// nothing in the list changes.
			boolean haveData = handleResult(result);
			if (haveData) {
				if (result.getCode() == 0) {
					WrapBuyroomInfo wrapList = (WrapBuyroomInfo) result.getData();
					// This local page shadows the inherited page field, which is why the
					// page-number check below uses this.page.
					WrapList<BuyroomListPageInfo> page = wrapList.getPage();
					List<BuyroomListPageInfo> buyroomList = page.getRecords();
					// Null records clear the list on any page and stop. An empty list on page 1
					// clears and is still passed on, while an empty list on page 2 or later leaves
					// the loaded rows in place.
					if (buyroomList == null) {
						adapter.clear();
						return false;
					} else if (buyroomList.size() < 1 && this.page == 1) {
						adapter.clear();
					}
					listViewNotifyDataSetChanged(buyroomList);
				}
			}

			break;
		}
		return false;
	}
}
