/*
 * Shows a paged list of trades of one TradeType for the current building, with a search mode that
 * highlights a keyword. initData reads the type, search and valid-trade flags from the arguments
 * and builds the adapter. Outside search mode it loads the first page at once and schedules a
 * RefreshStartTask after 500 ms. loadTrades picks the endpoint by trade type and sends the page
 * request. handleMessage then shows the returned items and sets the empty-state text, icon and
 * highlighting to match the mode.
 */
package com.kakao.topsales.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.TradeAdapter;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.ResponseList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.interfaces.HttpHandlerActivity;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

public class TradeListFragment extends HttpHandlerActivity {
	private TradeType tradeType = TradeType.Ticket;
	private boolean isSearch = false;
	private String keyword = "";

	private ListView tradeListView;
	/**
	 * Sent as isDetail in every request; defaults to false when the argument is absent.
	 */
	private boolean validTrade = false;

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case R.id.get_trade_list:
			KResponseResult response = (KResponseResult) msg.obj;
			if (!handleResult(response)) {
				return false;
			}
			if (response.getCode() == 0) {
				List list = ((ResponseList) response.getData()).getItems();
				// Search results use the no-search-result empty state on a white background, and
				// the normal list uses the no-data state.
				if (isSearch) {
					emptyTextRes = R.string.no_search_result;
					emptyIconRes = R.drawable.no_search_result;
					loadingLayout.setBackground(R.color.white);
				} else {
					emptyTextRes = R.string.no_data;
					emptyIconRes = R.drawable.ico_no_data;
				}
				TradeAdapter tradeAdapter = (TradeAdapter) adapter;
				// Highlighting is set one way or the other on every answer, so the adapter's flag
				// matches the current mode.
				if (isSearch) {
					tradeAdapter.setHighlightEnabled(true);
					tradeAdapter.setKeyword(keyword);
				} else {
					tradeAdapter.setHighlightEnabled(false);
				}
				showList(list);

			}
		default:
			break;
		}
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_trade;
	}

	@Override
	public void initViews(View root) {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		// With an empty keyword, pulling starts disabled.
		updatePullMode(keyword);

		loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loadLayout);

		tradeListView = listView.getRefreshableView();
	}

	@Override
	public void initData() {

		Bundle bundle = getArguments();
		if (bundle != null) {
			validTrade = bundle.getBoolean("valid_trade", false);
			// newInstance stores the type as its id string, and it is converted back into a
			// TradeType here.
			this.tradeType = TradeType.getTypeById((String) bundle
					.getSerializable("TRADE_TYPE"));
			isSearch = bundle.getBoolean("IS_SEARCH");
		}

		adapter = new TradeAdapter(context, handler, tradeType);
		adapter.clearItems();
		listView.setAdapter(adapter);

		// Search mode loads nothing here; a request goes out only once loadTrades receives a
		// non-empty keyword.
		if (!isSearch) {
			loadTrades("", true);

			handler.postDelayed(new RefreshStartTask(this), 500);
		}
	}

	@Override
	public void setupListeners() {
		tradeListView.setOnItemClickListener(new TradeItemClickListener(this));

	}

	@Override
	public void onResponse(BaseResponse response) {
	}

	/**
	 * Maps the trade type to its list endpoint, starting from the ticket URL. In search mode it
	 * also adds the keyword to params as a side effect.
	 */
	private String buildUrl(TradeType type, HashMap<String, String> params,
			String keywords) {
		String url = ApiUrls.getInstance().ticketListUrl;
		switch (type) {
		case Deal:
			url = ApiUrls.getInstance().dealListUrl;
			break;
		case Ticket:
			url = ApiUrls.getInstance().ticketListUrl;
			break;
		case Purchase:
			url = ApiUrls.getInstance().purchaseListUrl;
			break;
		case Lease:
			url = ApiUrls.getInstance().leaseListUrl;
			break;
		}

		if (isSearch) {
			params.put("keyword", keywords);
		}
		return url;
	}

	public void updatePullMode(String key) {
		if (listView == null)
			return;
		if (TextUtils.isEmpty(key)) {
			listView.setMode(PullToRefreshBase.Mode.DISABLED);
		} else {
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void refreshAdapter() {
		if (adapter != null) {
			adapter.clearItems();
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void requestData() {
		// Passes isRefresh false, so even a page 1 request from here is sent with cache hits off.
		loadTrades(keyword, false);
	}

	/**
	 * The trade type is stored by its id under TRADE_TYPE, which initData converts back.
	 */
	public static TradeListFragment newInstance(TradeType type,
			boolean isSearch, boolean isValid) {
		Bundle bundle = new Bundle();
		TradeListFragment fragment = new TradeListFragment();
		bundle.putSerializable("TRADE_TYPE", type.getId());
		bundle.putBoolean("IS_SEARCH", isSearch);
		bundle.putBoolean("valid_trade", isValid);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Calls stopAllHandlers and stores the keyword before the search check, so an early return
	 * still records the empty keyword.
	 */
	public void loadTrades(String keywords, boolean isRefresh) {
		stopAllHandlers();
		keyword = keywords;
		if (isSearch && TextUtils.isEmpty(keywords)) {
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("buildingId",
				AppUtils.getCurrentBuilding().getKid() + "");
		params.put("pageIndex", page + "");
		params.put("pageSize", pageSize + "");

		// isDetail carries validTrade as the text true or false.
		params.put("isDetail", validTrade + "");

		String url = buildUrl(tradeType, params, keywords);
		HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, url, R.id.get_trade_list, handler, new TradeItemListTypeToken(this).getType());

		// Cache hits are allowed only for a page 1 load with isRefresh true, as in the first load
		// from initData; later pages never use them.
		if (page == 1) {
			sender.setCacheHit(isRefresh);
		} else {
			sender.setCacheHit(false);
		}
		// The loading dialog stays off for every trade request.
		sender.setShowLoading(false);
		addHandler(new ApiRequestBuilder(sender, params, context).postStoredParams());
	}
}
