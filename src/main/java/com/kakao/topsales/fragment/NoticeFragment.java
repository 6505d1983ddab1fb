/*
 * Shows the notice message list for the current building and keeps the rest of the app informed of
 * the unread count. Requests go out through HttpRequestSender tagged with a request id, and
 * handleMessage splits the results by that id. The list result drops messages with empty text,
 * shows the rest and dispatches the unread count as command 210. Successful read results set the
 * local F_Status to 1 and dispatch follow-up commands. unreadCount is shared state: each list
 * result replaces it and each successful single read lowers it by one. openNewsTarget turns a
 * tapped message into a detail screen chosen by its type code and the user's role.
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.activity.ActivityApplyDealDetails;
import com.kakao.topsales.activity.ActivityApplyDetail;
import com.kakao.topsales.activity.ActivityBusinessApplyDetails;
import com.kakao.topsales.activity.ActivityCustomerDetails;
import com.kakao.topsales.activity.ActivityDefineCustomerDetails;
import com.kakao.topsales.activity.ActivityWaitFollowHome;
import com.kakao.topsales.activity.newTradeDetail.AuditTradeDetailActivity;
import com.kakao.topsales.adapter.NoticeListAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.DialogHelper;
import com.kakao.topsales.vo.Messages;
import com.kakao.topsales.vo.MsgNews;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.interfaces.PullListFragment;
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

public class NoticeFragment extends PullListFragment<MsgNews> {
    /**
     * Read by the kk_read_msg branch to mark that message read locally; when it is null the local
     * update is skipped, but the unread count is still lowered and dispatched.
     */
    MsgNews currentNews;

    private ListView messageListView;
    /**
     * Replaced by every successful list result and lowered by one per successful single read; the
     * mark-all-read branch leaves it unchanged.
     */
    private int unreadCount;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void initViews(View v) {
        // Fills the base class's loadingLayout, listView and adapter fields; the adapter receives
        // the handler, and the inner ListView from getRefreshableView is kept for the adapter and
        // for item clicks.
        loadingLayout = (LoadingLayout) v.findViewById(R.id.loadLayout);
        listView = (PullToRefreshListView) v.findViewById(R.id.lv_notice);
        adapter = new NoticeListAdapter(context, handler);
        messageListView = listView.getRefreshableView();
        messageListView.setAdapter(adapter);
    }


    @Override
    public void initData() {
        // The first load shows the loading dialog. A pull refresh (requestData) never does.
        loadMessages(true, true);
    }

    @Override
    public void setupListeners() {
        // Item clicks go to MsgNewsItemClickListener, which gets this fragment as its owner.
        messageListView.setOnItemClickListener(new MsgNewsItemClickListener(this));

    }

    /**
     * Left empty: results reach this fragment through handleMessage instead.
     */
    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public void requestData() {
        // Pull refresh repeats the same query for the current page value, but without the loading
        // dialog.
        loadMessages(true, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each branch expects msg.obj to be a KResponseResult; baseResponse is built up front and
        // reused by the list branch and the single-read branch.
        KResponseResult responseResult = (KResponseResult) msg.obj;
        BaseResponse baseResponse = new BaseResponse();
        switch (msg.what) {
            case R.id.get_msg_list: {
                // The list branch goes through the base class's handleResult first and stops when
                // it returns false; the read branches below only check for null.
                if (!handleResult(responseResult)) {
                    return false;
                }
                // Only code 0 counts as success; any other code leaves the list and unreadCount as
                // they were.
                if (0 == responseResult.getCode()) {
                    Messages messages = (Messages) responseResult.getData();
                    // A missing payload or message list returns early, so neither showList nor the
                    // 210 dispatch happens.
                    if (messages == null || messages.getMessageList() == null) {
                        return false;
                    }

                    List<MsgNews> records = messages.getMessageList().getRecords();
                    unreadCount = messages.getUnReadCount();
                    // Filtering happens in place on the response's list before showList, so
                    // dropped messages never reach the adapter.
                    removeEmptyText(records);
                    showList(records);

                    // Broadcasts the unread count as a string under command 210; for example, 4
                    // unread gives the data "4".
                    baseResponse.setResultCode(200);
                    baseResponse.setCmd(210);
                    baseResponse.setData(unreadCount + "");
                    ResponseDispatcher.getInstance().dispatch(baseResponse);
                }
                break;
            }
            case R.id.kk_read_allmsg: {
                if (responseResult == null) {
                    return false;
                }

                if (0 == responseResult.getCode()) {

                    // 更新本地状态
                    for (MsgNews news : adapter.getItems()) {
                        news.setF_Status(1);
                    }
                    adapter.notifyDataSetChanged();

                    BaseResponse resp = new BaseResponse();
                    resp.setCmd(5003);
                    ResponseDispatcher.getInstance().dispatch(resp);
                }

                break;
            }
            case R.id.kk_read_msg: {
                if (responseResult == null) {
                    return false;
                }

                if (0 == responseResult.getCode()) {

                    // 更新本地状态
                    if (currentNews != null) {
                        currentNews.setF_Status(1);
                    }
                    adapter.notifyDataSetChanged();

                    // 分发减一后的未读消息数量
                    baseResponse.setResultCode(200);
                    baseResponse.setCmd(210);
                    // The pre-decrement both stores and sends the lowered count; for example, 4
                    // becomes 3 and "3" is dispatched.
                    baseResponse.setData(--unreadCount + "");
                    ResponseDispatcher.getInstance().dispatch(baseResponse);

                    // A fresh BaseResponse carries command 209 with no data, so the 210 object
                    // already dispatched is not altered.
                    baseResponse = new BaseResponse();
                    baseResponse.setResultCode(200);
                    baseResponse.setCmd(209);
                    ResponseDispatcher.getInstance().dispatch(baseResponse);
                }

                break;
            }
        }
        // Every path returns false, including the early returns.
        return false;
    }

    /**
     * The POST has an empty parameter map and shows the loading dialog. The result arrives as
     * kk_read_allmsg.
     */
    public void markAllRead() {
        String url = ApiUrls.getInstance().readAllMessagesUrl;
        HashMap<String, String> map = new HashMap<>();
        // The response type comes from GenericResponseToken2, while a single read uses
        // GenericResponseToken.
        HttpRequestSender requestSender = new HttpRequestSender(context, map, HttpRequest.HttpMethod.POST, url, R.id.kk_read_allmsg, handler, new GenericResponseToken2(NoticeFragment.this).getType());
        requestSender.setShowLoading(true);
        new ApiRequestBuilder(requestSender, map, context).postStoredParams();
    }

    /**
     * Posts the message's building kid and message kid with newStatus 1 and no loading dialog; a
     * null message sends nothing. It does not set currentNews, so the kk_read_msg branch updates
     * whatever currentNews already holds.
     */
    void markNewsRead(MsgNews news) {
        if (news == null) {
            return;
        }

        String url = ApiUrls.getInstance().readMessageUrl;
        HashMap map = new HashMap();
        map.put("buildingKid", "" + news.getF_BuildingKid());
        map.put("messageKid", "" + news.getKid());
        map.put("newStatus", "1");

        HttpRequestSender requestSender = new HttpRequestSender(context, map, HttpRequest.HttpMethod.POST, url, R.id.kk_read_msg, handler, new GenericResponseToken(NoticeFragment.this).getType());
        requestSender.setShowLoading(false);
        new ApiRequestBuilder(requestSender, map, context).postStoredParams();
    }

    /**
     * Builds a GET for the message list from the base class's page and pageSize, with
     * recFrameworkKid 0 and status -1 fixed; showLoading alone decides whether the loading dialog
     * appears.
     */
    public void loadMessages(boolean initial, boolean showLoading) {
        String url = ApiUrls.getInstance().messageListUrl;
        HashMap map = new HashMap();

        map.put("recFrameworkKid", "0");
        map.put("status", "-1");

        map.put("pageIndex", "" + page);
        map.put("pageSize", "" + pageSize);

        // Both branches put the same current-building kid, so initial does not change the request.
        if (initial) {
            map.put("specifiedBuildingKid", "" + AppUtils.getCurrentBuilding().getKid());
        } else {
            map.put("specifiedBuildingKid", "" + AppUtils.getCurrentBuilding().getKid());
        }

        HttpRequestSender requestSender = new HttpRequestSender(context, map, HttpRequest.HttpMethod.GET, url, R.id.get_msg_list, handler, new MessagesResponseToken2(NoticeFragment.this).getType());
        requestSender.setShowLoading(showLoading);
        new ApiRequestBuilder(requestSender, map, context).getStoredParams();
    }

    /**
     * Removes, in place, every message whose F_Text is empty per StringUtil.isEmpty and returns
     * the same list; a null list comes back as null. The Iterator's remove avoids the
     * ConcurrentModificationException a for-each removal would throw, and the list must support
     * removal.
     */
    private List<MsgNews> removeEmptyText(List<MsgNews> records) {
        if (records != null) {
            Iterator<MsgNews> it = records.iterator();
            while (it.hasNext()) {
                if (StringUtil.isEmpty(it.next().getF_Text())) {
                    it.remove();
                }
            }
        }
        return records;
    }

    /**
     * A null message does nothing, and a session without a user only shows the login toast. An
     * unknown type code, or a role outside a case's allowed list, does nothing.
     */
    void openNewsTarget(MsgNews news) {
        if (news == null) {
            return;
        }

        if (SessionCache.getInstance().getUser() != null) {
            int role = SessionCache.getInstance().getUser().getF_RoleModuleFlag();
            Intent intent = new Intent();

            // nullToEmpty keeps a null type code out of the String switch, which would throw
            // NullPointerException; an empty code matches no case.
            switch (StringUtil.nullToEmpty(news.getF_TypeCode())) {
                case "NewCustom":
                    if (role == 3) {
                        // Customer-linked messages open only when the message's building kid
                        // equals the session building's kid; otherwise a dialog is shown with the
                        // message's building title.
                        if (news.getF_BuildingKid() == SessionCache.getInstance().getBuilding().getKid()) {
                            intent.setClass(context, ActivityCustomerDetails.class);
                            intent.putExtra("customerKid", news.getF_CustomerKid());
                            context.startActivity(intent);
                        } else {
                            DialogHelper.showSwitchBuildingDialog(context, news.getF_BuildingTitle());
                        }
                    }
                    break;
                case "WeiXinCustom":
                    if (role == 2 || role == 6) {
                        if (news.getF_BuildingKid() == SessionCache.getInstance().getBuilding().getKid()) {
                            intent.setClass(context, ActivityCustomerDetails.class);
                            intent.putExtra("customerKid", news.getF_CustomerKid());
                            context.startActivity(intent);
                        } else {
                            DialogHelper.showSwitchBuildingDialog(context, news.getF_BuildingTitle());
                        }
                    }
                    break;
                case "BrokerCustomDefine":
                    if (role == 4) {
                        intent.setClass(context, ActivityDefineCustomerDetails.class);
                        // The callback parameter is parsed as an int here, so a non-numeric value
                        // throws NumberFormatException; the other cases pass it on as a string.
                        intent.putExtra("customerKid", Integer.parseInt(news.getF_CallbackParameter()));
                        context.startActivity(intent);
                    }
                    break;
                case "CustomerWillFllow":
                    if (role == 3) {
                        if (news.getF_BuildingKid() == SessionCache.getInstance().getBuilding().getKid()) {
                            // The wait-follow screen gets no extras; only the role and building
                            // checks apply.
                            intent.setClass(context, ActivityWaitFollowHome.class);
                            context.startActivity(intent);
                        } else {
                            DialogHelper.showSwitchBuildingDialog(context, news.getF_BuildingTitle());
                        }
                    }
                    break;
                case "ConsultantSaleBusiness":
                case "ConsultantSalePreordain":
                case "ConsultantSaleLease": {
                    if (role == 2 || role == 6) {
                        intent.setClass(context, ActivityBusinessApplyDetails.class);
                        intent.putExtra("applyKid", news.getF_CallbackParameter());
                        // The sale type code and name are derived from the message type code, so
                        // the three sale cases share one screen.
                        intent.putExtra("apply_type", AppUtils.getSaleTypeCode(news.getF_TypeCode()));
                        intent.putExtra("typeName", AppUtils.getSaleTypeName(news.getF_TypeCode()));
                        // Unlike the other cases, this starts the screen for a result, with
                        // request code 500, through ActivityNavigator.
                        ActivityNavigator.getInstance().startActivityForResultWithAnim(getActivity(), intent, 500);
                    }
                    break;
                }
                case "BrokerApplyLook":
                case "BrokerApplyCome":
                {
                    if (role == 2 || role == 6
                            || role == 3 || role == 4) {
                        intent.setClass(context, ActivityApplyDetail.class);
                        intent.putExtra("applyKid", news.getF_CallbackParameter());
                        context.startActivity(intent);
                    }
                    break;
                }
                case "BrokerApplyTicket":
                case "BrokerApplyPreordain":
                {
                    if (role == 2 || role == 6
                            || role == 4) {
                        intent.setClass(context, ActivityApplyDetail.class);
                        intent.putExtra("applyKid", news.getF_CallbackParameter());
                        context.startActivity(intent);
                    }
                    break;
                }
                case "BrokerApplyBusiness": {
                    if (role == 1 || role == 2 || role == 6
                            || role == 4) {
                        intent.setClass(context, ActivityApplyDealDetails.class);
                        intent.putExtra("applyKid", news.getF_CallbackParameter());
                        context.startActivity(intent);
                    }
                    break;
                }
                // Transaction messages open for any role; trade_type is F_Type converted to a
                // string.
                case "Transaction": {
                    intent.setClass(context, AuditTradeDetailActivity.class);
                    intent.putExtra("trade_id", news.getTranId());
                    intent.putExtra("trade_type", news.getF_Type() + "");
                    context.startActivity(intent);
                    break;
                }
            }
        } else {
            ToastUtil.showToast(context, "请登录");
        }
    }
}
