/*
 * Lists the accounts of the current building page by page in a pull-to-refresh list. setLayout
 * takes the PullToRefreshListView and its inner ListView, and initData attaches an
 * AccountInfoAdapter to it. Every load goes through loadConsultants, which sends the base class's
 * pageIndex and pageSize and routes the reply to handleMessage. A successful reply's items are
 * handed to onDataLoaded. Item taps go to AccountForbiddenClickListener, and a status 900 response
 * event reloads the list.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesActivityAbsPullToReView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.AccountInfoAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.AccountInfoEntity;
import com.kakao.topsales.vo.WrapItemList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

public class ActivityCloseAccountApply extends TopsalesActivityAbsPullToReView {
	/**
	 * The list inside listView, which holds the adapter and receives item clicks.
	 */
	private ListView listView3;
	AccountInfoEntity selectedAccount;
	/**
	 * Replaced by the items of each successful page reply.
	 */
	private List<AccountInfoEntity> accountList;

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);

		KResponseResult kResponse = (KResponseResult) msg.obj;

		if (msg.what == R.id.get_relocation_consultant_list) {
			if (kResponse.getCode() == 0) {
				// Only code 0 updates the list. The data is a WrapItemList whose items go to the
				// base class's onDataLoaded.
				WrapItemList<AccountInfoEntity> itemList = (WrapItemList) kResponse.getData();
				accountList = itemList.getItems();
				onDataLoaded(accountList);
			}
		}
		return false;
	}

	@Override
	protected void initData() {
		adapter = new AccountInfoAdapter(context, handler);
		listView3.setAdapter(adapter);
	}

	@Override
	protected void findViews() {
		loadingLayout = (LoadingLayout) findViewById(R.id.loadLayout);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_account_list);
		// listView3 must be set here before initData and bindListeners run, because both use it
		// without a null check.
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		listView3 = listView.getRefreshableView();
	}

	@Override
	protected void loadData() {
		// The first load passes false for the loading-dialog flag. Refresh requests and event
		// 900 pass true.
		loadConsultants(false);
	}

	@Override
	protected void bindListeners() {
		listView3.setOnItemClickListener(new AccountForbiddenClickListener(this));
	}

	@Override
	public void requestData() {
		// Called by the pull-to-refresh base for later loads, which show the loading dialog.
		loadConsultants(true);
	}

	// 加载经理人列表
	public void loadConsultants(boolean showLoading) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// The building kid comes from AppUtils.getCurrentBuilding(), and the paging fields belong
		// to the base class.
		hashMap.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
		hashMap.put("pageIndex", "" + pageIndex);
		hashMap.put("pageSize", "" + pageSize);

		HttpRequestSender sender = new HttpRequestSender(context, hashMap, HttpRequest.HttpMethod.GET,
				ApiUrls.getInstance().relocationConsultantListUrl, R.id.get_relocation_consultant_list, handler,
				new AccountInfoListResponseType(this).getType());

		sender.setShowLoading(showLoading);
		ApiRequestBuilder builder = new ApiRequestBuilder(sender, hashMap, context);
		builder.postStoredParams();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onResponseEvent(BaseResponse response) {
		// Only status 900 (ActivityAccountForbidden's submitted application) triggers a reload.
		if (response.getStatus() == 900) {
			loadConsultants(true);
		}
	}
}
