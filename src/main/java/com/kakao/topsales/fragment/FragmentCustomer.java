/*
 * Shows a paged customer list whose endpoint URL and firstFollow filter come from fragment
 * arguments. getCustomerList sends a GET request to that URL, and the reply reaches handleMessage
 * under R.id.get_today_customer. There the records feed TodayAdapter, and the record total is
 * published through ResponseDispatcher. Tapping a row opens ActivityCustomerDetails for that
 * customer.
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityCustomerDetails;
import com.kakao.topsales.adapter.TodayAdapter;
import com.kakao.topsales.proxy.HttpProxy;
import com.kakao.topsales.utils.SystemUtils;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.WrapList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.interfaces.FragmentAbsIPullToReView;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

public class FragmentCustomer extends FragmentAbsIPullToReView<Customer> {
	private static final String URL = "url";
	private static final String TYPE = "type";

	private ListView customerListView;
	/**
	 * The endpoint is given by newInstance, and type is used both as the firstFollow filter and to
	 * choose the dispatched command.
	 */
	private String url;
	private String type;

	public static FragmentCustomer newInstance(String url, String type) {
		Bundle bundle = new Bundle();
		FragmentCustomer f = new FragmentCustomer();
		bundle.putString(URL, url);
		bundle.putString(TYPE, type);
		f.setArguments(bundle);
		return f;
	}
	
	@Override
	public void requestData() {
		getCustomerList(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		if (b != null) {
			url = b.getString(URL);
			type = b.getString(TYPE);
		}
	}

	public void getCustomerList(boolean isLoading) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The search filters are fixed: empty name, phone and chance text, type "0", sorted by
		// Level; only paging, building and firstFollow change between calls.
		params.put("customerName", "");
		params.put("phone", "");
		params.put("type", "0");
		params.put("pageIndex", "" + page);
		params.put("pageSize", "" + pageNum);
		params.put("chanceInfo", "");
		params.put("buildingKid", "" + SystemUtils.getBuilding().getKid());
		params.put("orderBy", "Level");
		params.put("firstFollow", type);
		// The request goes to the URL from the arguments, so this fragment needs newInstance to
		// have set one.
		HttpRequestSender httpPostUtils = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET, url, R.id.get_today_customer, handler, new TypeToken<KResponseResult<WrapList<Customer>>>() {
		}.getType());
		httpPostUtils.setShowLoading(isLoading);
		httpPostUtils.setCacheHit(false);// 关闭内存缓存
		HttpProxy httpProxy = new HttpProxy(httpPostUtils, params, context);
		httpProxy.httpRequest();
	}

	@Override
	public int loadView() {
		return R.layout.fragment_customer;
	}

	@Override
	public void initView(View view) {
		pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		loadingLayout = (LoadingLayout) view.findViewById(R.id.loadLayout);
		customerListView = pullToRefreshListView.getRefreshableView();
		adapter = new TodayAdapter(context,handler);
		customerListView.setAdapter(adapter);
		customerListView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ActivityCustomerDetails.class);
				// The click position is shifted down by one before indexing the adapter, so the
				// row at position 1 maps to adapter item 0.
				intent.putExtra("customerKid", "" + ((Customer)adapter.getItem(position-1)).getKid());
				// Both the kid as a string and the whole Customer are passed to the details
				// screen.
				intent.putExtra("customer", (Customer)adapter.getItem(position-1));
				startActivity(intent);
			}
		});
	}

	@Override
	public void setListener() {
	}

	@Override
	public void initData() {
		getCustomerList(false);
	}

	@Override
	public void onReceive(BaseResponse message) {

	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		
		case R.id.get_today_customer:
			KResponseResult customerListResult = (KResponseResult) msg.obj;
			boolean haveData = handleResult(customerListResult);
			if(haveData){
				if (customerListResult.getCode() == 0) {
					WrapList<Customer> wrapList = (WrapList<Customer>) customerListResult.getData();
					List<Customer> customerList = wrapList.getRecords();
					// The empty-state text and image are set before any list update, so they are
					// in place if the list turns out empty.
					defaultMsg = R.string.kk_no_customer;
					defaultImg = R.drawable.ico_no_data;
					if(null == customerList || customerList.size() < 1){
						// an empty first page resets the list without notifying the record count
						if(page == 1){
							adapter.clear();
							listViewNotifyDataSetChanged(customerList);
							return false;
						}
					}
					// On page 2 or later an empty or null list also reaches this point, so the
					// count is still dispatched.
					listViewNotifyDataSetChanged(customerList);
					// The record total is broadcast through ResponseDispatcher with what 200 so
					// other listeners can show it.
					BaseResponse baseResponse = new BaseResponse<>();
					baseResponse.setWhat(200);
					// A type of "1" selects command 214; any other value, including "0", selects
					// 215.
					if(type.equals("1")){
						baseResponse.setCmd(214);
					}else{
						baseResponse.setCmd(215);
					}
					// The count comes from the wrapper's getRecordsNumber, not from the size of
					// this page's list.
					Integer value = wrapList.getRecordsNumber();
					baseResponse.setData(value);
					ResponseDispatcher.getInstance().dispatch(baseResponse);
				}
			}
			break;
		}
		return false;
	}

}
