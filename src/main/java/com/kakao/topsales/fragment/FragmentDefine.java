/*
 * Shows a paged list of customers awaiting confirmation and lets the user confirm them or ask for
 * a re-push of outflowed ones. getCustomerDefine sends the list query, and its reply comes back
 * through handleMessage under R.id.get_customer_define. A long click stores the row in
 * defineCustomer and customerKid; the confirm and re-push requests send that kid, and their
 * replies update that same row. A successful action dispatches a what-400 message through
 * ResponseDispatcher, and onReceive reloads page 1 when its type matches the command. For types 0
 * and 1, a runnable started in initData ticks every second, counting down waiting rows and
 * dropping expired ones until onDestroy stops it.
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
import com.kakao.topsales.activity.ActivityDefineCustomerDetails;
import com.kakao.topsales.activity.ActivityRejectReason;
import com.kakao.topsales.adapter.DefineCustomerAdapter;
import com.kakao.topsales.config.UserCache;
import com.kakao.topsales.proxy.HttpProxy;
import com.kakao.topsales.utils.ConfigMe;
import com.kakao.topsales.vo.DefineCustomer;
import com.kakao.topsales.vo.DefineCustomerList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.interfaces.FragmentAbsIPullToReView;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.TimeUtils;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomDialog;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FragmentDefine extends FragmentAbsIPullToReView {
	private ListView defineListView;

	public static final String DEFINECUSTOMWE = "defineCustomer";
	/**
	 * List filter sent as the "type" query parameter; it also decides which broadcasts cause a
	 * reload and whether the countdown runs.
	 */
	public int type = 0;
	/**
	 * Row last long-clicked; the confirm and re-push replies act on this object, so it must still
	 * be the row the request was sent for.
	 */
	private DefineCustomer defineCustomer;
	/**
	 * Kid of that same row, sent as "kid" by the confirm request and as "kids" by the re-push
	 * request.
	 */
	private int customerKid;

	/**
	 * Keeps type in the arguments bundle so it survives fragment recreation; initData reads it
	 * back, defaulting to 0.
	 */
	public static FragmentDefine newInstance(int type) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		FragmentDefine fragmentDefine = new FragmentDefine();
		fragmentDefine.setArguments(bundle);
		return fragmentDefine;

	}

	@Override
	public void requestData() {
		// Refresh path: reloads the inherited current page without the loading indicator.
		getCustomerDefine(false);
	}

	@Override
	public int loadView() {
		return R.layout.fragment_define;
	}

	@Override
	public void initView(View view) {
		pullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		loadingLayout = (LoadingLayout) view.findViewById(R.id.loadLayout);
		defineListView = (ListView) pullToRefreshListView.getRefreshableView();
		adapter = new DefineCustomerAdapter(context, handler);
		defineListView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		defineListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Records the pressed row for the dialogs; outflowed rows get the re-push
						// dialog, rows waiting for confirmation get the confirm dialog, and other
						// rows get nothing. Returning true consumes the press, so no click
						// follows.
						DefineCustomer defineCustomer = (DefineCustomer) parent
								.getAdapter().getItem(position);

						FragmentDefine.this.defineCustomer=defineCustomer;
						customerKid = defineCustomer.getKid();
						
						
						if(defineCustomer.isF_IsOutflow()) requestRecommendDialog();
						else if (defineCustomer.isF_IsWaitConfirm()) {
							defineDialog();
						}

						return true;
					}

				});
		
		defineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				DefineCustomer defineCustomer = (DefineCustomer) parent
						.getAdapter().getItem(position);
				
				
				// The detail screen receives only the row's kid.
				Intent intent = new Intent(getActivity(),
						ActivityDefineCustomerDetails.class);
				intent.putExtra("customerKid", defineCustomer.getKid());
				ActivityNavigator.getInstance().startIntentWithAnim(getActivity(), intent);
				
				
				
			}
		});
	}

	@Override
	public void initData() {
		// Missing arguments leave type at 0.
		if(getArguments() != null)
		this.type = getArguments().getInt("type", 0);
		this.defaultImg = R.drawable.ico_no_client;
		this.defaultMsg = R.string.kk_no_define_customer;
		// The first load shows the loading indicator, unlike the refresh path.
		getCustomerDefine(true);

		// The first tick comes one second after the first request is sent, possibly before the
		// list arrives; in that case the runnable only reposts itself.
		if (type == 0 || type == 1) {
			isrunning = true;
			handler.postDelayed(runnable, 1000);
		}
	}

	@Override
	public void onReceive(BaseResponse message) {
		// Cmd 401 (sent after a re-push) reloads types 0 and 4, and cmd 402 (sent after a confirm)
		// reloads types 0 and 1, each from page 1 with the loading indicator.
		if (message.getWhat() == 400) {
			if (message.getCmd() == 401) {
				if (type == 0 || 4 == type) {
					page = 1;
					getCustomerDefine(true);
				}
			} else if (message.getCmd() == 402) {

				if (type == 0 || 1 == type) {
					page = 1;
					getCustomerDefine(true);
				}
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// msg.obj is cast before any what check, so every message reaching here must carry a
		// KResponseResult or null.
		KResponseResult responseResult = (KResponseResult) msg.obj;
		if (R.id.get_customer_define == msg.what) {
			// handleResult from the base class decides whether the reply is usable; on rejection
			// the list refresh still runs, with null.
			if (!handleResult(responseResult)) {
				ToastUtil.showToast(context, "数据出错");
				listViewNotifyDataSetChanged(null);
				return false;
			}

			// A non-zero code or missing data leaves list null, which goes to the same refresh
			// call as a real page.
			List<DefineCustomer> list = null;
			if (responseResult.getCode() == 0) {
				DefineCustomerList defineCustomerList = (DefineCustomerList) responseResult
						.getData();

				if (defineCustomerList != null) {

					list = defineCustomerList.getRecords();

				}

			}

			listViewNotifyDataSetChanged(list);

		}
		if (responseResult != null) {
			if (R.id.do_define_customer == msg.what) {
				if (responseResult.getCode() == 0) {
					// Removes the row stored at long-click time, then broadcasts cmd 402 so
					// instances of type 0 or 1 reload.
					adapter.getList().remove(defineCustomer);
					adapter.notifyDataSetChanged();
					
					
					BaseResponse response = new BaseResponse();
					response.setWhat(400);
					response.setCmd(402);
					ResponseDispatcher.getInstance().dispatch(response);
					ToastUtil.showToast(
							context,
							context.getResources().getString(
									R.string.kk_define_successful));
				}
			} else if (R.id.request_recommend == msg.what && responseResult.getCode()==0) {
					// A re-push does not remove the stored row; it marks the row as pushed again
					// in place and broadcasts cmd 401.
					this.defineCustomer.setF_IsAnewPush(true);
					adapter.notifyDataSetChanged();
					

					BaseResponse response = new BaseResponse();
					response.setWhat(400);
					response.setCmd(401);
					ResponseDispatcher.getInstance().dispatch(response);
					ToastUtil.showToast(context, context.getResources().getString(
							R.string.kk_request_recommend_successful));
			}
		}
		return false;
	}

	private void defineDialog() {
		List<String> list = new ArrayList<String>();
		list.add(context.getResources().getString(R.string.kk_define_valid));
		list.add(context.getResources().getString(R.string.kk_define_invalid));
		CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
		builder.setTitle(R.string.kk_define_title);
		final CustomDialog dialog = builder.createListDialog(list);
		ListView listView = builder.getmListView();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position 0 is the valid option and posts the confirmation with isConfirm true.
				// Position 1 opens the reject-reason screen with apply_type 20 under request code
				// 300. The dialog closes in both cases.
				if (position == 0) {
					doDefine(true);

				} else {
					Intent intent = new Intent(context,
							ActivityRejectReason.class);

					intent.putExtra("apply_type", 20);

					ActivityNavigator.getInstance().startActivityForResultWithAnim(getActivity(),
							intent, 300);

				}
				dialog.dismiss();

			}

		});
		dialog.show();
	}
	
	private void requestRecommendDialog()
	{
		List<String> list = new ArrayList<String>();
		list.add(context.getResources().getString(R.string.kk_again_recommend));
		list.add(context.getResources().getString(R.string.kk_cancel));
		CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
		builder.setTitle(R.string.kk_request_recommend_title);
		final CustomDialog dialog = builder.createListDialog(list);
		ListView listView = builder.getmListView();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Only the first option sends the request; the cancel option just closes the
				// dialog.
				if (position == 0) {
					doRequestRecommend();
	
				} 
				dialog.dismiss();

			}

		});
		dialog.show();
	}

	private void getCustomerDefine(boolean loaddingable) {
		// All values go as strings; buildingKid and specifiedBuildingKid both carry the cached
		// building kid.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("pageIndex", "" + page);
		map.put("pageSize", "" + pageNum);
		map.put("buildingKid", "" + UserCache.getInstance().getBuildingKid());
		map.put("specifiedBuildingKid", ""
				+ UserCache.getInstance().getBuildingKid());
		map.put("type", "" + type);
		HttpRequestSender httpUtils = new HttpRequestSender(context, map,
				HttpRequest.HttpMethod.GET, ConfigMe.getInstance().url_getBrokerCustomerWaitAllListPage,
				R.id.get_customer_define, handler, new TypeToken<KResponseResult<DefineCustomerList>>(){}.getType());
		httpUtils.setShowLoading(loaddingable);
		httpUtils.setCacheHit(false);
		HttpProxy proxy = new HttpProxy(httpUtils, map, context);
		proxy.httpRequest();
	}

	private void doDefine(boolean isdefine) {
		HashMap<String, String> map = new HashMap<String, String>();
		// isConfirm is sent as "true" or "false", and buildingKid is the literal "0" rather than
		// the cached building.
		map.put("isConfirm", "" + isdefine);
		map.put("remark", "");
		map.put("buildingKid", "0");
		map.put("kid", "" + customerKid);
		HttpRequestSender httpUtils = new HttpRequestSender(context, map, HttpRequest.HttpMethod.POST,
				ConfigMe.getInstance().url_confirmCustomerWaitv1,
				R.id.do_define_customer, handler, new TypeToken<KResponseResult<DefineCustomerList>>(){}.getType());
		httpUtils.setShowLoading(true);
		HttpProxy proxy = new HttpProxy(httpUtils,  map, context);
		proxy.httpRequest();
	}
	
	private void doRequestRecommend() {
		HashMap<String, String> map = new HashMap<String, String>();
		
		map.put("kids", "" + customerKid);
		map.put("buildingKid", "0");
		HttpRequestSender httpUtils = new HttpRequestSender(context, map, HttpRequest.HttpMethod.POST,
				ConfigMe.getInstance().url_outflowApply,
				R.id.request_recommend, handler, new TypeToken<KResponseResult>(){}.getType());
		httpUtils.setShowLoading(true);
		HttpProxy proxy = new HttpProxy(httpUtils, map, context);
		proxy.httpRequest();
	}

	/**
	 * Set in initData and cleared in onDestroy; the runnable checks it to decide whether to post
	 * itself again.
	 */
	private boolean isrunning;
	// Ticks every second: counts down waiting customers and drops the expired ones
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {

			// Reposting before the work keeps the one-second cadence. Once isrunning is false, the
			// tick removes any pending copy and still finishes this pass.
			if (isrunning) {
				handler.postDelayed(runnable, 1000);
			} else {
				handler.removeCallbacks(runnable);
			}

			if (adapter.getList() != null) {
				List<DefineCustomer> dp = adapter.getList();
				Iterator<DefineCustomer> i;
				i = dp.iterator();
				while (i.hasNext()) {
					DefineCustomer defineCustomer = i.next();
					// Only rows that are still waiting and not outflowed count down.
					if (defineCustomer.isF_IsWaitConfirm()&&!defineCustomer.isF_IsOutflow()) {
						int total = TimeUtils.getStringToSeconds(defineCustomer
								.getCountdownTime());

						// Example: a row whose countdown converts to 60 seconds becomes 59 and is
						// written back as timeShow(0) + ":" + timeShow(59) = "00:59". A row at 0
						// becomes -1 and is removed through the iterator, which avoids a
						// concurrent-modification failure while walking the adapter's list.
						total -= 1;
						if (total < 0) {
							i.remove();
							continue;

						}

						defineCustomer.setCountdownTime(timeShow(total / 60)
								+ ":" + timeShow(total % 60));

					}

				}

				// One redraw per tick covers both the changed rows and the removed rows.
				adapter.notifyDataSetChanged();

			}

		}
	};

	@Override
	public void onDestroy() {

		// Stops the loop before the fragment is destroyed so no later tick touches its adapter.
		isrunning = false;
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	/**
	 * Pads to two digits and clamps negatives: 7 gives "07", 42 gives "42", -3 gives "00". Used
	 * for both minutes and seconds.
	 */
	private String timeShow(int minute) {
		return minute < 0 ? "00" : (minute < 10 ? "0" + minute : minute + "");

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result for request code 300 from the reject-reason screen arrives here and is only
		// passed to the base class.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
