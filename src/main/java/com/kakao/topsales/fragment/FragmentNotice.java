/*
 * Shows the current building's notices in a pull-to-refresh list and keeps other listeners told
 * how many are still unread. getMsgList sends a request, and the reply comes back on handler as
 * get_msg_list, which refreshes the list and dispatches the server's unread count. Tapping an item
 * with status 0 also sends a read request. Its reply on kk_read_msg marks the remembered item
 * read, lowers count and dispatches it, then sends a second event with cmd 209. Every tap, read or
 * not, is also routed by message type code and user role to another screen.
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityBusinessApplyDetails;
import com.kakao.topsales.activity.ActivityCustomer;
import com.kakao.topsales.activity.ActivityDefine;
import com.kakao.topsales.activity.ActivityWaitFollowHome;
import com.kakao.topsales.adapter.NoticeAdapter;
import com.kakao.topsales.config.UserCache;
import com.kakao.topsales.proxy.HttpProxy;
import com.kakao.topsales.utils.ConfigMe;
import com.kakao.topsales.utils.SystemUtils;
import com.kakao.topsales.vo.Messages;
import com.kakao.topsales.vo.MsgNews;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.interfaces.FragmentAbsIPullToReView;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Notice list for the current building. Tapping an unread item marks it read on the server, and
 * the unread count is broadcast through ResponseDispatcher with cmd 210.
 */
public class FragmentNotice extends FragmentAbsIPullToReView<MsgNews> {

	/**
	 * Inner ListView of the pull-to-refresh wrapper; the adapter and item clicks are attached
	 * here.
	 */
	private ListView noticeListView;
	/**
	 * Unread item whose read request is pending. If a second unread item is tapped before the
	 * first reply arrives, that first reply marks the second item instead.
	 */
	private MsgNews msgNewsSelected;
	/**
	 * Unread count from the last list load, lowered locally after each successful read. For
	 * example, a load reporting 5 followed by two reads dispatches "5", then "4", then "3".
	 */
	private int count;

	/**
	 * Same request as initData but without the loading dialog.
	 */
	@Override
	public void requestData() {
		getMsgList(true, false);
	}

	@Override
	public int loadView() {
		return R.layout.fragment_notice;
	}

	@Override
	public void initView(View v) {
		loadingLayout = (LoadingLayout) v.findViewById(R.id.loadLayout);
		pullToRefreshListView = (PullToRefreshListView) v
				.findViewById(R.id.lvw_notice);
		adapter = new NoticeAdapter(context, handler);
		noticeListView = pullToRefreshListView.getRefreshableView();
		noticeListView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		noticeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// The item comes from the parent's adapter, so the click position is used as
				// reported without a manual offset. A null item skips the read request, and
				// goToWithTypeCode returns early on null.
				MsgNews msgNews = (MsgNews) parent.getAdapter().getItem(
						position);
				if (msgNews != null) {
					if (msgNews.getF_Status() == 0) {
						msgNewsSelected = msgNews;
						readMessage(msgNews);
					}
				}
				// Navigation runs at once and does not wait for the read reply.
				goToWithTypeCode(msgNews);
			}
		});
	}

	@Override
	public void initData() {
		getMsgList(true, true);
	}

	@Override
	public void onReceive(BaseResponse message) {

	}

	@Override
	public boolean handleMessage(Message msg) {
		// One event object serves both branches; it is only dispatched on success.
		BaseResponse baseResponse = new BaseResponse();
		switch (msg.what) {
		case R.id.get_msg_list:
			KResponseResult msgLisgResult = (KResponseResult) msg.obj;
			if (handleResult(msgLisgResult)) {
				if (msgLisgResult.getCode() == 0) {
					Messages msgNewsAll = (Messages) msgLisgResult.getData();
					List<MsgNews> msgList = null;
					// If the data or its message list is null, the list is left as it was and no
					// count is dispatched.
					if (msgNewsAll != null) {
						if (msgNewsAll.getMessageList() != null) {
							msgList = msgNewsAll.getMessageList().getRecords();
							// The server's figure replaces count, discarding any local decrements
							// since the last load.
							count = msgNewsAll.getUnReadCount();
							listViewNotifyDataSetChanged(selectMsg(msgList));
							baseResponse.setWhat(200);
							baseResponse.setCmd(210);
							baseResponse.setMessage(count + "");
							ResponseDispatcher.getInstance().dispatch(baseResponse);
						}
					}
				}
			}
			break;
		case R.id.kk_read_msg:
			KResponseResult result = (KResponseResult) msg.obj;
			// On a null result or a nonzero code, nothing changes and the item stays unread.
			if (result != null && result.getCode() == 0) {
				if (msgNewsSelected != null) {
					msgNewsSelected.setF_Status(1);
				}
				// The item was changed in place, so a notify is enough to redraw it.
				adapter.notifyDataSetChanged();
				baseResponse.setWhat(200);
				baseResponse.setCmd(210);
				// Lowered by one for each read since the last load.
				count--;
				baseResponse.setMessage(count + "");
				ResponseDispatcher.getInstance().dispatch(baseResponse);

				// A separate event is sent after the count, with cmd 209 and no message.
				BaseResponse response = new BaseResponse();
				response.setWhat(200);
				response.setCmd(209);
				ResponseDispatcher.getInstance().dispatch(response);
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Builds the GET parameters from the current building and the base class's page and pageNum.
	 * isReFresh only decides whether the loading dialog shows. The reply is parsed as
	 * KResponseResult<Messages> and posted to handler under get_msg_list.
	 */
	public void getMsgList(boolean isAll, boolean isReFresh) {
		HashMap<String, String> params = new HashMap<>();
		params.put("recFrameworkKid", "0");
		params.put("status", "-1");
		params.put("pageIndex", page + "");
		params.put("pageSize", pageNum + "");
		if (isAll) {
			params.put("specifiedBuildingKid", SystemUtils.getBuilding()
					.getKid() + "");
		} else {
			params.put("specifiedBuildingKid", SystemUtils.getBuilding()
					.getKid() + "");
		}
		HttpRequestSender httpPostUtils = new HttpRequestSender(context, params,
				HttpRequest.HttpMethod.GET, ConfigMe.getInstance().GetBacklogList,
				R.id.get_msg_list, handler, new TypeToken<KResponseResult<Messages>>() {
				}.getType());
		httpPostUtils.setShowLoading(isReFresh);
		HttpProxy httpProxy = new HttpProxy(httpPostUtils, params, context);
		httpProxy.httpRequest();
	}

	/**
	 * POSTs newStatus 1 for the message's building and kid, with the loading dialog shown. The
	 * reply reaches handleMessage as kk_read_msg.
	 */
	private void readMessage(MsgNews msgNews) {
		if (msgNews != null) {
			HashMap<String, String> params = new HashMap<>();
			params.put("buildingKid", msgNews.getF_BuildingKid() + "");
			params.put("messageKid", msgNews.getKid() + "");
			params.put("newStatus", 1 + "");
			HttpRequestSender httpPostUtils = new HttpRequestSender(context, params,
					HttpRequest.HttpMethod.POST,
					ConfigMe.getInstance().url_changeMessageStatus,
					R.id.kk_read_msg, handler,
					new TypeToken<KResponseResult>() {
					}.getType());
			httpPostUtils.setShowLoading(true);
			HttpProxy httpProxy = new HttpProxy(httpPostUtils, params, context);
			httpProxy.httpRequest();
		}
	}

	/**
	 * Removes, in place, entries whose text StringUtil.isNull reports as empty, and returns the
	 * same list instance. A null input returns null. Removal goes through the iterator so the list
	 * can change while it is walked; for example, [A "x", B null] becomes [A].
	 */
	private List<MsgNews> selectMsg(List<MsgNews> msgNew) {
		if (msgNew == null) {
			return null;
		}
		Iterator<MsgNews> msgNewItr = msgNew.iterator();
		while (msgNewItr.hasNext()) {
			MsgNews element = msgNewItr.next();
			if (StringUtil.isNull(element.getF_Text())) {
				msgNewItr.remove();
			}
		}
		return msgNew;
	}

	private void goToWithTypeCode(MsgNews msgNews) {
		if (msgNews == null) {
			return;
		}
		// Without a logged-in user, a toast is shown and no screen opens.
		if (UserCache.getInstance().getUser() == null) {
			ToastUtil.showToast(context, "请登录");
			return;
		}
		// The role flag gates every branch below. A type code or role that no case matches does
		// nothing.
		int type = UserCache.getInstance().getUser().getF_RoleModuleFlag();
		switch (StringUtil.getContentByField(msgNews.getF_TypeCode())) {
		case "CustomerWillFllow":
			if (type == 3) {
				ActivityNavigator.getInstance().startActivityWithAnim(getActivity(),
						ActivityWaitFollowHome.class);
			}
			break;
		case "WeiXinCustom":
			if (type == 2 || type == 6) {
				Intent intent = new Intent(getActivity(),
						ActivityCustomer.class);
				intent.putExtra("customer_code", 4);
				ActivityNavigator.getInstance().startIntentWithAnim(getActivity(), intent);
			}
			break;
		// Opens the same screen with the same extra as WeiXinCustom, but only for role flag 3.
		case "NewCustom":
			if (type == 3) {
				Intent intent = new Intent(getActivity(),
						ActivityCustomer.class);
				intent.putExtra("customer_code", 4);
				ActivityNavigator.getInstance().startIntentWithAnim(getActivity(), intent);
			}
			break;
		case "BrokerCustomDefine":
			if (type == 4
					|| type == 5) {
				Intent intent = new Intent(getActivity(),
						ActivityDefine.class);
				intent.putExtra("define_type", 1000);
				ActivityNavigator.getInstance().startIntentWithAnim(getActivity(), intent);
			}
			break;
		// All three type codes share one branch. SystemUtils turns the code into the apply type
		// and name, and the details screen is started for result with request code 500.
		case "ConsultantSaleBusiness":
		case "ConsultantSalePreordain":
		case "ConsultantSaleLease":
			if (type == 2 || type == 6) {
				Intent intent = new Intent(getActivity(), ActivityBusinessApplyDetails.class);
				intent.putExtra("applyKid", msgNews.getF_CallbackParameter());
				intent.putExtra("apply_type", SystemUtils.getType(msgNews.getF_TypeCode()));
				intent.putExtra("typeName", SystemUtils.getNameWithType(msgNews.getF_TypeCode()));
				ActivityNavigator.getInstance().startActivityForResultWithAnim(getActivity(), intent, 500);
			}
			break;
		}
	}
}
