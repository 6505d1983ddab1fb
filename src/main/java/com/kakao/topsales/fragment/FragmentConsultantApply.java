/*
 * Shows a paged list of pending application messages filtered by a status code. getPendingDetail
 * builds a GET request from the current state and page and sends it through HttpProxy. The
 * response comes back to handleMessage, which fills the message adapter. Tapping a row opens
 * ActivityApplyDetail with request code 500, and onActivityResult writes the returned pass/fail
 * outcome onto the tapped item. initData sets the starting status to 6, and getPendingWithState
 * restarts from page 1 under a new status.
 */
package com.kakao.topsales.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityApplyDetail;
import com.kakao.topsales.adapter.DoMessageAdapter;
import com.kakao.topsales.adapter.PendingStatusAdapter;
import com.kakao.topsales.proxy.HttpProxy;
import com.kakao.topsales.utils.ConfigMe;
import com.kakao.topsales.utils.SystemUtils;
import com.kakao.topsales.vo.Messages;
import com.kakao.topsales.vo.MsgNews;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.interfaces.FragmentAbsIPullToReView;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.MySlideLayout;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

public class FragmentConsultantApply extends FragmentAbsIPullToReView {

	public String type = "BrokerApplyLook";
	private ListView messageListView;
	/**
	 * Holds the row tapped most recently, so onActivityResult can update that same object when the
	 * detail screen returns; it is not cleared afterwards.
	 */
	private MsgNews queRenKehu;
	private MySlideLayout mySlideLayout;
	private ListView pendingStatusListView;
	/**
	 * Sent as the "status" parameter on every request; initData sets it to 6 and
	 * getPendingWithState replaces it.
	 */
	private int state;
	private PendingStatusAdapter pendingStatusAdapter;

	@Override
	public void requestData() {
		// Reloads with the current page and state, without the loading indicator.
		getPendingDetail(false);
	}

	@Override
	public int loadView() {
		return R.layout.fragment_consultant_apply;
	}

	@Override
	public void initView(View view) {
		loadingLayout = (LoadingLayout) view.findViewById(R.id.loadLayout);
		mySlideLayout = (MySlideLayout) view.findViewById(R.id.mySlideLayout);
		// The status list is the ListView owned by the slide layout, separate from the
		// pull-to-refresh message list built below.
		pendingStatusListView = mySlideLayout.getListView();
		pendingStatusAdapter = new PendingStatusAdapter(context, handler);
		pendingStatusListView.setAdapter(pendingStatusAdapter);
		adapter = new DoMessageAdapter(context, handler);
		pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		messageListView = pullToRefreshListView.getRefreshableView();
		messageListView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		messageListView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reading through the parent's adapter lets a wrapping header adapter map the
				// position itself; it returns null for header rows, which the check below skips.
				queRenKehu = (MsgNews) parent.getAdapter().getItem(position);
				if (queRenKehu != null) {
					Intent intent = new Intent(getActivity(), ActivityApplyDetail.class);
					intent.putExtra("applyKid", queRenKehu.getF_CallbackParameter());
					// Request code 500 is the value onActivityResult matches before it applies the
					// result.
					startActivityForResult(intent, 500);
				}
			}
		});
	}
	
	@Override
	public void initData() {
		// The status must be set before the first request, because getPendingDetail reads it; this
		// first load shows the loading indicator.
		state = 6;
		getPendingDetail(true);
		
	}

	@Override
	public void onReceive(BaseResponse message) {
	}
	
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case R.id.get_message_pending_list:
			KResponseResult messageResult = (KResponseResult) msg.obj;
			List<MsgNews> pendingItemList = null;
			// On a non-zero code the list stays null, so a failed call is handled the same way an
			// empty result is.
			if (messageResult.getCode() == 0) {
				Messages confirmInfo = (Messages) messageResult.getData();
				pendingItemList = confirmInfo.getMessageList().getRecords();
			}
			// An empty result clears the adapter only for the first page, so rows already loaded
			// from earlier pages are kept.
			if(null == pendingItemList || pendingItemList.size() < 1){
				if (page == 1) {
					adapter.clear();
				}
			}else{
				// Non-empty pages are handed to the inherited list update, which decides how they
				// combine with rows already shown.
				listViewNotifyDataSetChanged(pendingItemList);
			}
			break;
		}
		return false;
	}

	/**
	 * Switching the filter resets page to 1 so the old page number is not reused; for example,
	 * being on page 3 with state 6 and calling this with 2 requests page 1 with status=2.
	 */
	public void getPendingWithState(int state) {
		page=1;
		this.state = state;
		getPendingDetail(true);
	}

	/**
	 * 获取待办消息详情
	 */
	public void getPendingDetail(boolean isLoading) {
		// For example, with state 6 and page 2 the query carries status=6 and pageIndex=2;
		// recFrameworkKid and specifiedBuildingKid are fixed at "0" and IsBelong at "true".
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("recFrameworkKid", "0");
		params.put("status", "" + state);
		params.put("pageIndex", "" + page);
		params.put("pageSize", "" + pageNum);
		params.put("buildingKid", "" + SystemUtils.getBuilding().getKid());
		params.put("specifiedBuildingKid", "0");
		params.put("IsBelong", "true");
		// The response is parsed as KResponseResult<Messages> and posted to handler under
		// R.id.get_message_pending_list, the case handleMessage matches.
		HttpRequestSender httpPostUtils = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET, ConfigMe.getInstance().GetBacklogList, R.id.get_message_pending_list, handler,
				new TypeToken<KResponseResult<Messages>>() {
				}.getType());
		httpPostUtils.setShowLoading(isLoading);
		HttpProxy httpProxy = new HttpProxy(httpPostUtils, params, context);
		httpProxy.httpRequest();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(500 == requestCode){
			// The item is updated only when the detail screen returns RESULT_OK with a "pass"
			// extra and a row was tapped; in any other case the list stays as it is.
			if(Activity.RESULT_OK == resultCode && null != data && data.hasExtra("pass") && null != queRenKehu){
				boolean isPass = data.getBooleanExtra("pass", false);
				// A pass sets F_IsAudite to 1 and a fail sets it to 0; the change is made only on
				// the local object and is redrawn without reloading from the server.
				if(isPass){
					queRenKehu.setF_IsAudite(1);
				}else{
					queRenKehu.setF_IsAudite(0);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

}
