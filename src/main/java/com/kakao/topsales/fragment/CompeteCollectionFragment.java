/*
 * Lists competition bid data for the current building in a pull-to-refresh list. The date window
 * comes from the "datacount" and "datatype" arguments. initViews attaches the adapter to the inner
 * ListView. initData fixes the page size at 40 and starts the first GET, and requestData repeats
 * it for the current page. Replies arrive as kk_bid_info messages, and handleMessage hands the
 * returned list to showList.
 */
package com.kakao.topsales.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.BidInfoDataAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.CompeteCollection;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.interfaces.PullListFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CompeteCollectionFragment<T> extends PullListFragment {

	List<CompeteCollection> collections;
	/**
	 * The defaults "0" and "1" last only when there are no arguments. With arguments, a missing
	 * key makes Bundle.getString return null.
	 */
	private String dataCount = "0";
	private String dataType = "1";
	private ListView listView22;

	public static CompeteCollectionFragment newInstance(String data, String data2) {
		Bundle args = new Bundle();
		CompeteCollectionFragment competeCollectionFragment = new CompeteCollectionFragment();
		args.putString("datacount", data);
		args.putString("datatype", data2);
		competeCollectionFragment.setArguments(args);
		return competeCollectionFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == R.id.kk_bid_info) {
			KResponseResult<List<CompeteCollection>> responseobj = (KResponseResult<List<CompeteCollection>>) msg.obj;
			if (handleResult(responseobj)) {
				if (responseobj.getCode() == 0) {
					// Holds only the most recent page that was received.
					collections = responseobj.getData();
					showList(collections);
				}
			} else {
				return false;
			}
		}
		return false;
	}

	@Override
	public void initData() {
		// Set before the first loadData, so the first request and all later requests ask for 40
		// rows.
		pageSize = 40;
		loadData(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			dataCount = args.getString("datacount");
			dataType = args.getString("datatype");
		}
	}

	@Override
	public void setupListeners() {

	}

	@Override
	public void requestData() {
		loadData(false);
	}

	/**
	 * The pattern ends with a space, so the baseDate value sent is today's local date followed by
	 * one space.
	 */
	public String getBaseDate() {
		SimpleDateFormat sf = new SimpleDateFormat(
				"yyyy-MM-dd ");
		return sf.format(new Date());
	}

	public void loadData(boolean showLoading) {

		HashMap<String, String> params = new HashMap<String, String>();
		// buildingKid and currentBuildingKid both carry the kid of AppUtils' current building.
		params.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
		params.put("baseDate", getBaseDate());
		params.put("dateType", dataType);
		params.put("dateCount", dataCount);
		params.put("pageIndex", "" + page);
		params.put("pageSize", "" + pageSize);
		params.put("currentBuildingKid", "" + AppUtils.getCurrentBuilding().getKid());

		HttpRequestSender requestSender =
				new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().bidInfoUrl,
						R.id.kk_bid_info,
						handler,
						new CompeteCollectionListTypeToken(this).getType());
		// Both callers pass false, so no loading dialog appears for this list.
		requestSender.setShowLoading(showLoading);

		new ApiRequestBuilder(requestSender, params,
				context).postStoredParams();
	}

	@Override
	public void initViews(View view) {
		listView = (PullToRefreshListView) view.findViewById(R.id.graph_listview);
		loadingLayout = (LoadingLayout) view.findViewById(R.id.loadLayout);
		// The adapter goes on the inner ListView that getRefreshableView returns, not on the
		// pull-to-refresh wrapper.
		listView22 = listView.getRefreshableView();
		adapter = new BidInfoDataAdapter(context, handler);
		listView22.setAdapter(adapter);
	}

	@Override
	public void onResponse(BaseResponse response) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.bid_info_graph_fragment;
	}

}
