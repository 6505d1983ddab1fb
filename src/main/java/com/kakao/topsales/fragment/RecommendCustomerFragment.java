/*
 * Pull-to-refresh list of recommended customers of one status type, with an optional search mode.
 * onCreate reads dataType and isSearch from the arguments. initData builds the adapter and,
 * outside search mode, loads the first page, allowing the cache, and posts a
 * RecommendRefreshRunnable after 500 ms. It also starts pollRunnable after 1000 ms, which
 * onDestroy cancels. loadCustomers sends a GET request whose reply arrives in handleMessage. There
 * the record count is reported to the listener, the empty-state text and icon are chosen and the
 * list is shown, while requestData reloads with the last keyword.
 */
package com.kakao.topsales.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.RecommendListAdapter;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.vo.WrapList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.interfaces.PullListFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

/*
 * 推荐客户列表fragment
 */
public class RecommendCustomerFragment extends PullListFragment
{
	/**
	 * Sent as the "type" request parameter and passed back with each record count; replaced by the
	 * "dataType" argument when one is given.
	 */
	private String dataType = "0";   // 查询的类型，默认是0

	/**
	 * In search mode the empty state shows a no-result look, rows always show their state, and no
	 * list is loaded until a keyword search runs.
	 */
	private boolean searchMode = false;

	/**
	 * Kept so that requestData, used for paging and refresh, repeats the last search.
	 */
	private String currentKeyWord = "";

	private ListView listView25;

	private OnRecordsCountListener listener;   // 回调，返回：记录数量

	public interface OnRecordsCountListener
	{
		void onRecordsNumberChanged(String statusCode, String recordsNumber);
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case R.id.get_recommend_customer_list:
				KResponseResult result = (KResponseResult) msg.obj;
				// Stops here when handleResult does not accept the result.
				if (!handleResult(result))
				{
					return false;
				}
				if (result.getCode() == 0)
				{
					WrapList kCustomerList = (WrapList) result.getData();

					List list = kCustomerList.getRecords();

					if(listener != null)
					{
						// The type goes along with the count, so a listener serving several lists
						// can tell which one changed.
						listener.onRecordsNumberChanged(dataType, kCustomerList.getRecordsNumber() + "");
					}

					if(searchMode)
					{
						loadingLayout.setBackground(R.color.white);
						emptyTextRes = R.string.no_search_result;
						emptyIconRes = R.drawable.no_search_result;
					}
					else
					{
						emptyTextRes = R.string.no_data;
						emptyIconRes = R.drawable.ico_no_data;
					}

					// Both branches configure the adapter the same way. When page 1 comes back
					// empty, the adapter is also cleared first so that old rows disappear.
					if ((list != null && list.size() >= 1) || page != 1)
					{
						((RecommendListAdapter) adapter).setAlwaysShowState(searchMode);
						((RecommendListAdapter) adapter).setStateFilter(dataType);
						showList(list);
					}
					else
					{
						adapter.clearItems();
						((RecommendListAdapter) adapter).setAlwaysShowState(searchMode);
						((RecommendListAdapter) adapter).setStateFilter(dataType);
						showList(list);
					}
				}
				break;
		}
		return false;
	}

	@Override
	public void initData()
	{
		adapter = new RecommendListAdapter(context, handler);
		listView.setAdapter(adapter);

		// Search mode waits for a keyword, so no initial load or delayed refresh is scheduled.
		if(! searchMode)
		{
			loadCustomers("", true);

			handler.postDelayed(new RecommendRefreshRunnable(this), 500);
		}

		// The flag is raised before the first post; onDestroy lowers it and removes the pending
		// callback.
		polling = true;
		handler.postDelayed(pollRunnable, 1000);
	}

	Runnable pollRunnable = new RecommendCountdownRunnable(this);

	boolean polling = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Bundle args = getArguments();

		if(args != null)
		{
			// Without arguments the defaults stay "0" and false.
			dataType = (String) args.getSerializable("dataType");
			searchMode = args.getBoolean("isSearch");
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		polling = false;
		handler.removeCallbacks(pollRunnable);
	}

	@Override
	public void setupListeners()
	{
		// listView25 is set in initViews, so this must run after it.
		listView25.setOnItemClickListener(new RecommendItemClickListener(this));
	}

	@Override
	public void requestData()
	{
		// Uses the current page and keyword, with no cache for pages after the first.
		loadCustomers(currentKeyWord, false);
	}

	public void clearList()
	{
		adapter.clearItems();
	}
	
	public static RecommendCustomerFragment newInstance(String dataType, boolean isSearch)
	{
		Bundle args = new Bundle();
		RecommendCustomerFragment fragment = new RecommendCustomerFragment();
		args.putSerializable("dataType", dataType);
		args.putBoolean("isSearch", isSearch);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Pads to two digits: negatives give "00", 7 gives "07", 12 stays "12", and 123 stays "123".
	 */
	final String formatTwoDigits(int value)
	{
		if(value < 0)
		{
			return "00";
		}
		if (value < 10)
		{
			return "0" + value;
		}
		return "" + value;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_recommend_customer;
	}

	public void setListener(OnRecordsCountListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void initViews(View rootView)
	{
		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_recommend);
		loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loadLayout);

		// Item clicks are attached to the inner ListView rather than the pull-to-refresh wrapper.
		listView25 = (ListView) listView.getRefreshableView();
	}

	public void loadCustomers(String keyWord, boolean isCache)
	{
		// Stored before the request so later page loads reuse the same keyword.
		currentKeyWord = keyWord;
		HashMap params = new HashMap<>();
		params.put("type", dataType);
		params.put("keywords", keyWord);
		params.put("pageIndex", "" + page);
		params.put("pageSize", "" + pageSize);
		params.put("buildingKid", "" + SessionCache.getInstance().getBuildingKid());
		// Both building parameters carry the session's current building id.
		params.put("specifiedBuildingKid", "" + SessionCache.getInstance().getBuildingKid());

		HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().recommendCustomerListUrl, R.id.get_recommend_customer_list, handler, new RecommendListTypeToken(this).getType());

		// The cache is used only for the first page and only when asked; later pages are always
		// fetched fresh.
		if (page == 1)
		{
			sender.setCacheHit(isCache);
		}
		else
		{
			sender.setCacheHit(false);
		}
		sender.setShowLoading(false);
		// The sender carries R.id.get_recommend_customer_list and the handler, so the reply comes
		// back through that case in handleMessage.
		new ApiRequestBuilder(sender, params, context).postStoredParams();
	}

	@Override
	public void onResponse(BaseResponse response)
	{

	}
}
