/*
 * Shows a paged, pull-to-refresh list of commissions for one team, with a statistics header above
 * it, and supports a search mode. Loading runs in two steps: loadCommissionStats fetches the stats
 * with a GET, and when that answer arrives with code 0, handleMessage stores them and calls
 * loadCommissions, which posts the page request. The list answer then fills the adapter and
 * rebuilds the header. Both loaders share keyword, extraParams and the base class's page counter,
 * and each one calls stopAllHandlers first. requestData restarts from the stats on page 1 and asks
 * only for the list on later pages.
 */
package com.kakao.topsales.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.CommissionAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.FundInfoViews;
import com.kakao.topsales.vo.CommissionStat;
import com.kakao.topsales.vo.CommissionTeam;
import com.kakao.topsales.vo.NewWrapList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.interfaces.HttpHandlerActivity;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommissionListFragment extends HttpHandlerActivity {

	LinearLayout topLayout; // holds the commission statistics header

	private ListView commissionListView;

	/**
	 * Read from the arguments in onCreate; its value, name and title go into both requests as
	 * tab.* parameters, and the adapter also receives it.
	 */
	private CommissionTeam team;
	/**
	 * Set only by a successful stats response and null until then; while it is null the header is
	 * not rebuilt.
	 */
	private List<CommissionStat> stats;
	/**
	 * Count reported by the last list response; it is passed to the adapter and to the header
	 * view.
	 */
	private int totalCount;
	/**
	 * Filter parameters kept from the last loadCommissionStats call and copied into every later
	 * list request; may be null.
	 */
	private Map<String, String> extraParams;

	private boolean isSearch = false;
	private String keyword = "";

	/**
	 * An empty or null key disables pulling, and any other key allows a pull from the top; does
	 * nothing before initViews has set listView.
	 */
	public void updatePullMode(String key) {
		if (listView == null)
			return;
		if (TextUtils.isEmpty(key)) {
			listView.setMode(PullToRefreshBase.Mode.DISABLED);
		} else {
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case R.id.get_commission_list:
			KResponseResult result = (KResponseResult) msg.obj;
			// When handleResult returns false, nothing else is done with this answer.
			if (!handleResult(result)) {
				return false;
			}
			if (result.getCode() == 0) {
				NewWrapList wrapList = (NewWrapList) result.getData();
				List list = wrapList.getItems();
				// In search mode the empty state shows the no-search-result text and icon on a
				// white background, and the adapter highlights the keyword.
				if (isSearch) {
					emptyTextRes = R.string.no_search_result;
					emptyIconRes = R.drawable.no_search_result;
					loadingLayout.setBackground(R.color.white);
					CommissionAdapter commissionAdapter = (CommissionAdapter) adapter;
					commissionAdapter.setHighlight(true);
					commissionAdapter.setKeyword(keyword);
				} else {
					emptyTextRes = R.string.no_data;
					emptyIconRes = R.drawable.ico_no_data;
				}
				// The total count, stats and team are handed to the adapter before showList passes
				// it the page.
				totalCount = wrapList.getCount();
				CommissionAdapter commissionAdapter = (CommissionAdapter) adapter;
				commissionAdapter.setStatusIndex(totalCount);
				commissionAdapter.setStats(stats);
				commissionAdapter.setTeam(team);
				showList(list);

				// The header is replaced rather than appended, so repeated loads keep a single
				// header view.
				if (stats != null) {
					topLayout.removeAllViews();
					topLayout.addView(FundInfoViews.createCommissionHeaderView(context,
							LayoutInflater.from(context), stats, totalCount));
				}

			}
			break;
		case R.id.get_fund_commission_stat:
			KResponseResult response = (KResponseResult) msg.obj;
			// A successful stats answer chains straight into the list request; any other code ends
			// the load with no list request.
			if (response.getCode() == 0) {
				stats = (List) response.getData();
				loadCommissions(false);
			}

		default:
			break;
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments come from newInstance, which stores the team under commissionTeam and the
		// search flag under isSearch.
		Bundle bundle = getArguments();
		team = (CommissionTeam) bundle.getSerializable("commissionTeam");
		if (bundle != null) {
			isSearch = bundle.getBoolean("isSearch");
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_commission;
	}

	@Override
	public void initViews(View root) {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loadLayout);
		topLayout = (LinearLayout) rootView.findViewById(R.id.commission_top);
		commissionListView = listView.getRefreshableView();

		listView.setOnScrollListener(new ListScrollListener(this));
	}

	@Override
	public void initData() {
		adapter = new CommissionAdapter(context, handler);
		adapter.clearItems();
		listView.setAdapter(adapter);

		// pageSize is fixed at 20 before loading starts; the list request that follows the stats
		// reply sends it.
		pageSize = 20;
		// The first load passes no extra filters and an empty keyword, so in search mode it
		// returns before sending anything until a keyword is supplied.
		loadCommissionStats(false, extraParams, "");

	}

	@Override
	public void setupListeners() {
		commissionListView.setOnItemClickListener(new NoOpItemClickListener(this));
		commissionListView.setOnItemLongClickListener(new CommissionItemLongClickListener(this));

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void requestData() {
		// Page 1 refetches the stats, which then chain into the list; later pages skip the stats
		// and request the list directly with the stored keyword and filters.
		if (page == 1) {
			loadCommissionStats(false, extraParams, keyword);
		} else {
			loadCommissions(false);
		}
	}

	@Override
	public void onResponse(BaseResponse response) {
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void refreshAdapter() {
		if (adapter != null) {
			adapter.clearItems();
		}
	}

	/**
	 * Estimates the scroll distance as the hidden part of the first visible child plus the rows
	 * above it, assuming equal row heights. Example: position 3, row height 100 and child top -40
	 * give 40 + 300 = 340. Returns 0 when no child is laid out.
	 */
	public int getScrollOffset() {
		View view = commissionListView.getChildAt(0);
		if (view == null) {
			return 0;
		}
		int firstPos = commissionListView.getFirstVisiblePosition();
		return -view.getTop() + firstPos * view.getHeight();
	}

	public static CommissionListFragment newInstance(CommissionTeam team, boolean isSearch) {
		Bundle bundle = new Bundle();
		CommissionListFragment fragment = new CommissionListFragment();
		bundle.putSerializable("commissionTeam", team);
		bundle.putBoolean("isSearch", isSearch);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Copies the stored filters first, then sets the building, paging, team and keyword keys, so
	 * those values override a filter with the same name.
	 */
	public void loadCommissions(boolean isRefresh) {
		stopAllHandlers();
		// In search mode an empty keyword sends nothing, although stopAllHandlers has already run.
		if (isSearch && TextUtils.isEmpty(keyword)) {
			return;
		}
		HashMap<String, String> params = new HashMap<>();

		if (extraParams != null) {
			for (final String key : extraParams.keySet()) {
				params.put(key, extraParams.get(key));
			}
		}
		params.put("buildingKid",
				AppUtils.getCurrentBuilding().getKid() + "");
		params.put("pageIndex", page + "");
		params.put("pageSize", pageSize + "");

		params.put("tab.Value", team.getValue() + "");
		params.put("tab.Name", team.getName() + "");
		params.put("tab.Title", team.getTitle() + "");

		params.put("keyWords", keyword + "");

		HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().commissionListUrl, R.id.get_commission_list, handler, new CommissionResponseType(this).getType());
		sender.setCacheHit(false);
		// The cache is never hit. The loading dialog shows only for a page 1 refresh.
		sender.setShowLoading(page == 1 && isRefresh);
		addHandler(new ApiRequestBuilder(sender, params, context).postStoredParams());
	}

	/**
	 * Stores keywords and extras as the fragment's keyword and extraParams before any check, so a
	 * later loadCommissions call reuses them even when this call returns early.
	 */
	public void loadCommissionStats(boolean isRefresh, Map<String, String> extras, String keywords) {
		keyword = keywords;
		extraParams = extras;
		stopAllHandlers();
		if (isSearch && TextUtils.isEmpty(keywords)) {
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		if (extraParams != null) {
			for (final String key : extraParams.keySet()) {
				params.put(key, extraParams.get(key));
			}
		}
		params.put("tab.Value", team.getValue() + "");
		params.put("tab.Name", team.getName() + "");
		params.put("tab.Title", team.getTitle() + "");
		params.put("keyWords", keyword + "");

		params.put("buildingKid",
				AppUtils.getCurrentBuilding().getKid() + "");

		HttpRequestSender sender = new HttpRequestSender(context, params,
				HttpRequest.HttpMethod.GET, ApiUrls.getInstance().commissionStatUrl,
				R.id.get_fund_commission_stat, handler,
				new CommissionStatResponseType(this)
				.getType());
		// Both callers here pass isRefresh false, so the loading dialog stays off for them.
		sender.setShowLoading(page == 1 && isRefresh);
		addHandler(new ApiRequestBuilder(sender, params, context).postStoredParams());
	}

}
