/*
 * Shows the pending categories for the current building in a pull-to-refresh list. loadData and
 * requestData both call loadPendingList and differ only in whether the loading dialog shows. The
 * GET reply returns to handleMessage under get_pending_list, and a zero code hands the data list
 * to onDataLoaded. A tap on a row is handled by a PendingListItemClickListener built with this
 * activity.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesActivityAbsPullToReView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.PendingTypeAdapter;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

/**
 * 待办事项活动
 */
public class ActivityPendingList extends TopsalesActivityAbsPullToReView {
	
	private HeadBar headBar;
	private ListView contentListView;

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == R.id.get_pending_list) {
			KResponseResult obj = (KResponseResult) msg.obj;
			int code = obj.getCode();
			// A nonzero code skips onDataLoaded entirely, whereas the detail screen passes null in
			// that case.
			if (code == 0) {
				// The raw List cast treats the reply data as the rows that PendingTypeAdapter
				// shows.
				onDataLoaded((List) obj.getData());
			}
		}
		return false;
	}

	@Override
	protected void bindViews() {
		headBar = (HeadBar) findViewById(R.id.title_head);
		headBar.setTitleTvString("\u5f85\u529e\u4e8b\u9879");
		loadingLayout = (LoadingLayout) findViewById(R.id.loadLayout);
		// adapter, listView and loadingLayout are inherited fields, set here from the shared
		// public list layout.
		adapter = new PendingTypeAdapter(context, handler);
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		contentListView = listView.getRefreshableView();
		contentListView.setAdapter(adapter);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_public_listview);
	}
	
	@Override
	protected void initData() {
	}

	@Override
	protected void loadData() {
		// The first load shows the loading dialog, while refreshes through requestData do not.
		loadPendingList(true);
	}

	@Override
	protected void bindListeners() {
		contentListView.setOnItemClickListener(new PendingListItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void requestData() {
		loadPendingList(false);
	}

	/**
	 * 加载待办事项
	 */
	public void loadPendingList(boolean isRead) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The current building's kid is the only parameter, so the list is scoped to that building
		// and no paging values are sent.
		map.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
		HttpRequestSender requestSender = new HttpRequestSender(context, map, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().pendingListUrl, R.id.get_pending_list, handler, new PendingListToken(this).getType());
		requestSender.setShowLoading(isRead);
		new ApiRequestBuilder(requestSender, map, context).postStoredParams();
	}

	@Override
	public void onResponse(BaseResponse response) {
		// An event with what 600 reloads the list without the loading dialog.
		if (response.getWhat() == 600) {
			loadPendingList(false);
		}
	}

	@Override
	public void onClick(View v) {
	}
}
