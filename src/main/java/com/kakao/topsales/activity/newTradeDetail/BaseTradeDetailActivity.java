/*
 * Base screen for trade detail pages. It reads the id and type extras, loads the related detail of
 * one record and builds the page from it. initData parses the extras and derives tradeType from
 * tradeDetailType, and loadData posts to the voucher, pre-deal or deal URL chosen by tradeType.
 * When the response arrives, handleMessage replaces tradeDetailType with the type stored on the
 * record, then calls updateTitle, addDetailViews and onDetailLoaded in that order.
 * onActivityResult appends picked or captured pictures to picView.
 */
package com.kakao.topsales.activity.newTradeDetail;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.tradedetail.TradeDetailViews;
import com.kakao.topsales.view.selectpic.SelectPicView;
import com.kakao.topsales.vo.detailRelation.TradeRelatedDetailModel;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.photo.PhotoHelper;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

public abstract class BaseTradeDetailActivity extends TopsalesBaseActivity {
    public HeadBar headBar;
    public LinearLayout container;
    /**
     * Assigned only in addDetailViews, and only when the other-info view contains the picture
     * picker; until then it is null.
     */
    public SelectPicView picView;

    protected long tradeId; // 业务主记录id
    public TradeType tradeType; // 业务主记录类型
    public TradeDetailType tradeDetailType; // 当前业务主记录类型是新增或是变更  如tradeType是认筹,tradeDetailType可能是新增或是变更
    /**
     * Data from the related-detail request, reassigned on every code-0 response; views are built
     * only when it is non-null.
     */
    public TradeRelatedDetailModel relatedDetail;

    @Override
    protected void initData() {

        // A trade_id extra that is present but empty sets tradeId to 0, and a non-numeric one
        // makes Long.parseLong throw. Without the extra, tradeId keeps its default of 0.
        if (getIntent().hasExtra("trade_id")) {
            String f_tradeId = getIntent().getStringExtra("trade_id");
            if (!StringUtil.isEmpty(f_tradeId)) {
                tradeId = Long.parseLong(f_tradeId);
            } else {
                tradeId = 0;
            }
        }

        if (getIntent().hasExtra("trade_type")) {
            tradeType = TradeType.getTypeById(getIntent().getStringExtra("trade_type"));
        }

        if (getIntent().hasExtra("trade_detail_type")) {
            tradeDetailType = TradeDetailType.getTypeByValue(getIntent().getStringExtra("trade_detail_type"));
        }

        // This runs after trade_type is read, so a recognised detail type overrides that extra.
        // Ticket is the fallback only when neither extra yields a type.
        resolveTradeType();

        if (tradeType == null) {
            tradeType = TradeType.Ticket;
        }
    }

    /**
     * 根据TradeDetailType提供的信息解析TradeType信息
     */
    private void resolveTradeType() {
        // Ticket kinds map to Ticket; purchase kinds, including TicketToPurchase, map to Purchase;
        // deal kinds, including both conversions, map to Deal. A null or unmatched detail type
        // leaves tradeType as read from the intent.
        if (tradeDetailType == null) {
            return;
        }

        switch (tradeDetailType) {
            case AddTicket:
            case SendbackTicket:
            case ChangeTicket:
                tradeType = TradeType.Ticket;
                break;

            case AddPurchase:
            case SendbackPurchase:
            case ChangePurchase:
            case TicketToPurchase:
                tradeType = TradeType.Purchase;
                break;

            case AddDeal:
            case SendbackDeal:
            case ChangeDeal:
            case TicketToDeal:
            case PurchaseToDeal:
                tradeType = TradeType.Deal;
                break;
        }
    }

    @Override
    protected void findViews() {
        headBar = (HeadBar) findViewById(R.id.header);
        container = (LinearLayout) findViewById(R.id.container);
    }

    @Override
    protected void loadData() {
        // Depends on initData having set tradeType and tradeId, because both choose the URL and
        // the id parameter.
        loadRelatedDetail();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only the related-detail response is handled here; every message is still passed on to
        // super.handleMessage.
        KResponseResult responseResult = (KResponseResult) msg.obj;
        if (!checkResult(responseResult)) return false;

        if (msg.what == R.id.get_trade_detail_related && responseResult.getCode() == 0) { // 关联的业务主记录、资金信息、房间信息等
            relatedDetail = (TradeRelatedDetailModel) responseResult.getData();

            if (relatedDetail != null) {
                // The record's own type value, converted to a string, replaces the intent's
                // tradeDetailType. The new info wins when it exists, which is the same precedence
                // the audit screen uses for the audit status.
                switch (tradeType) {
                    case Ticket:
                        if (relatedDetail.getVoucherNewInfo() != null) {
                            tradeDetailType = TradeDetailType.getTypeByValue(relatedDetail.getVoucherNewInfo().getType() + "");
                        } else {
                            tradeDetailType = TradeDetailType.getTypeByValue(relatedDetail.getVoucherInfo().getType() + "");
                        }
                        break;

                    case Purchase:
                        if (relatedDetail.getPreDealNewInfo() != null) {
                            tradeDetailType = TradeDetailType.getTypeByValue(relatedDetail.getPreDealNewInfo().getType() + "");
                        } else {
                            tradeDetailType = TradeDetailType.getTypeByValue(relatedDetail.getPreDealInfo().getType() + "");
                        }
                        break;

                    case Deal:
                        if (relatedDetail.getDealNewInfo() != null) {
                            tradeDetailType = TradeDetailType.getTypeByValue(relatedDetail.getDealNewInfo().getType() + "");
                        } else {
                            tradeDetailType = TradeDetailType.getTypeByValue(relatedDetail.getDealInfo().getType() + "");
                        }
                        break;
                }

                // Order matters: the title and views depend on the updated tradeDetailType, and
                // onDetailLoaded runs last, after the views and picView exist.
                updateTitle();
                addDetailViews();
                onDetailLoaded();
            }
        }
        return super.handleMessage(msg);
    }

    public abstract void onDetailLoaded();

    public abstract void updateTitle();

    private void loadRelatedDetail() {
        HashMap<String, String> params = new HashMap<>();
        // resolveRelatedUrl puts the id into params while it picks the URL, so the map already
        // holds the id when postStoredParams sends it. The response arrives under
        // get_trade_detail_related.
        HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, resolveRelatedUrl(params),
                R.id.get_trade_detail_related, handler, new TradeRelatedDetailResultType(BaseTradeDetailActivity.this).getType());
        sender.setShowLoading(true);
        new ApiRequestBuilder(sender, params, context).postStoredParams();
    }

    private String resolveRelatedUrl(HashMap<String, String> params) {
        // The voucher URL is the starting value, and each case puts its own id key. For example,
        // Purchase with tradeId 42 puts preDealId "42" and returns the pre-deal URL.
        String url = ApiUrls.getInstance().voucherRelatedUrl;

        switch (tradeType) {
            case Ticket:
                params.put("voucherId", "" + tradeId);
                url = ApiUrls.getInstance().voucherRelatedUrl;
                break;

            case Purchase:
                params.put("preDealId", "" + tradeId);
                url = ApiUrls.getInstance().preDealRelatedUrl;
                break;

            case Deal:
                params.put("dealId", "" + tradeId);
                url = ApiUrls.getInstance().dealRelatedUrl;
                break;
        }

        return url;
    }

    /**
     * Attached to picView in addDetailViews to handle picture-action events.
     */
    private com.kakao.topsales.view.selectpic.SelectPicAdapter.PicActionListener picPopupListener = new ImagePickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A 300 request with RESULT_OK refreshes the lists and closes the screen. A 123 result
        // appends the multi-picture list for any request code, because it is checked before the
        // camera case. A request of 2 with RESULT_OK appends the last photo path kept by
        // PhotoHelper.
        if (300 == requestCode && resultCode == RESULT_OK) {
            postRefreshEvent();
            finish();
        } else if (123 == resultCode) { // 多图
            List<String> list = data.getStringArrayListExtra("list");
            if (picView != null && list != null && list.size() > 0) {
                picView.appendPictures(true, list.toArray(new String[0]));
            }
        } else if (resultCode == RESULT_OK && requestCode == 2) { // 相机
            String lastPhotoPath = PhotoHelper.lastPhotoPath;

            if (picView != null && lastPhotoPath != null) {
                picView.appendPictures(true, new String[]{lastPhotoPath});
            }
        }

    }

    /**
     * 通知相关列表更新
     */
    public void postRefreshEvent() {
        // Sends a BaseResponse with what 600 and cmd 602 through the shared ResponseDispatcher.
        // The audit screen calls this before finishing.
        BaseResponse response = new BaseResponse();
        response.setWhat(600);
        response.setCmd(602);
        ResponseDispatcher.getInstance().dispatch(response);
    }

    /**
     * 根据业务主记录和新增、变更、转成交 填充主体内容
     */
    public void addDetailViews() {
        // Views are appended to container in display order. Send-back types put the undo view
        // first. Ticket types show the buyer and identity views, while purchase and deal types add
        // the record, house and fund views after the buyers.
        switch (tradeDetailType) {
            case AddTicket:
            case ChangeTicket:
                container.addView(TradeDetailViews.createBuyerListView(context, handler, inflater, relatedDetail, tradeType));
                container.addView(TradeDetailViews.createIdentityInfoView(context, inflater, relatedDetail));
                break;

            case SendbackTicket:
                container.addView(TradeDetailViews.createUndoInfoView(context, tradeType, inflater, relatedDetail));
                container.addView(TradeDetailViews.createBuyerListView(context, handler, inflater, relatedDetail, tradeType));
                container.addView(TradeDetailViews.createIdentityInfoView(context, inflater, relatedDetail));
                break;

            case AddPurchase:
            case ChangePurchase:
            case TicketToPurchase:
                container.addView(TradeDetailViews.createBuyerListView(context, handler, inflater, relatedDetail, tradeType));
                container.addView(TradeDetailViews.createPreDealInfoView(context, inflater, relatedDetail));
                container.addView(TradeDetailViews.createHouseInfoView(inflater, tradeType, relatedDetail, null));
                container.addView(TradeDetailViews.createFundInfoView(inflater, relatedDetail, tradeType));
                break;

            case SendbackPurchase:
                container.addView(TradeDetailViews.createUndoInfoView(context, tradeType, inflater, relatedDetail));
                container.addView(TradeDetailViews.createBuyerListView(context, handler, inflater, relatedDetail, tradeType));
                container.addView(TradeDetailViews.createPreDealInfoView(context, inflater, relatedDetail));
                container.addView(TradeDetailViews.createHouseInfoView(inflater, tradeType, relatedDetail, null));
                container.addView(TradeDetailViews.createFundInfoView(inflater, relatedDetail, tradeType));
                break;

            case AddDeal:
            case ChangeDeal:
            case TicketToDeal:
            case PurchaseToDeal:
                container.addView(TradeDetailViews.createBuyerListView(context, handler, inflater, relatedDetail, tradeType));
                container.addView(TradeDetailViews.createDealInfoView(context, inflater, relatedDetail));
                container.addView(TradeDetailViews.createHouseInfoView(inflater, tradeType, relatedDetail, null));
                container.addView(TradeDetailViews.createFundInfoView(inflater, relatedDetail, tradeType));
                break;

            case SendbackDeal:
                container.addView(TradeDetailViews.createUndoInfoView(context, tradeType, inflater, relatedDetail));
                container.addView(TradeDetailViews.createBuyerListView(context, handler, inflater, relatedDetail, tradeType));
                container.addView(TradeDetailViews.createDealInfoView(context, inflater, relatedDetail));
                container.addView(TradeDetailViews.createHouseInfoView(inflater, tradeType, relatedDetail, null));
                container.addView(TradeDetailViews.createFundInfoView(inflater, relatedDetail, tradeType));
                break;
        }

        // The other-info view is optional, and picView is set only when that view contains the
        // picker. The audit info view is always added last.
        View otherView = TradeDetailViews.createOtherInfoView(inflater, relatedDetail, tradeType, tradeDetailType, isAuditable());
        if (otherView != null) {
            picView = (SelectPicView) otherView.findViewById(R.id.select_pic_view);
            if (picView != null) {
                picView.setShowPicPopup(picPopupListener);
            }
            container.addView(otherView);
        }

        container.addView(TradeDetailViews.createAuditInfoView(context, inflater, relatedDetail, tradeType));
    }

    /**
     * Subclasses override this to request the auditable form of the other-info view; the audit
     * screen returns true.
     */
    public boolean isAuditable() {
        return false;
    }
}
