/*
 * Shows a trade record for audit and lets the user pass it or reject it. The base class loads the
 * related detail and then calls onDetailLoaded. That step stores the record id in tradeId2 and
 * shows the confirm/cancel bar only while the current audit status is 0. Cancel opens
 * ActivityRefuseReason and closes this screen when that screen returns RESULT_OK for request
 * 10005. On the pass side, compressAndUpload and uploadFiles either submit the remote picture URLs
 * directly or upload local files first; the upload response comes back through handleMessage,
 * which merges the URLs and calls submitAudit. A successful submit response posts a refresh event
 * and finishes the screen.
 */
package com.kakao.topsales.activity.newTradeDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityRefuseReason;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.UploadAttachmentVO;
import com.kakao.topsales.vo.detailRelation.DealInfo;
import com.kakao.topsales.vo.detailRelation.PreDealInfo;
import com.kakao.topsales.vo.detailRelation.VoucherInfo;
import com.lidroid.xutils.http.RequestParams;
import com.telnono.main.baseplatform.upload.FileUploadRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.view.CustomDialog;
import com.telnono.main.baseplatform.vo.KResponseResult;
import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuditTradeDetailActivity extends BaseTradeDetailActivity {
    /**
     * Bar that holds both buttons; updateConfirmVisibility sets its visibility from the audit
     * status once the detail has loaded.
     */
    private LinearLayout confirmLayout;
    private Button confirmButton;
    private Button cancelButton;

    /**
     * Id of the record under audit, copied from the original voucher, pre-deal or deal info
     * according to tradeType; it stays 0 until onDetailLoaded runs, and the reject intent carries
     * it.
     */
    private long tradeId2 = 0;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_trade_audit_detail);
    }

    @Override
    protected void findViews() {
        super.findViews();

        confirmLayout = (LinearLayout) findViewById(R.id.ll_confirm_or_cancel);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
    }

    @Override
    protected void bindListeners() {
        // The activity itself handles both buttons, and onClick dispatches on the view id.
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10005 is the request code that onClick uses for the refuse-reason screen, so a confirmed
        // rejection closes this screen as well. super runs first so the base class still handles
        // its own codes: 300, camera request 2 and the multi-picture result 123.
        if (resultCode == RESULT_OK && requestCode == 10005) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                showConfirmDialog();
                break;

            case R.id.btn_cancel:
                // 拒绝审核
                Intent intent = new Intent(this, ActivityRefuseReason.class);
                Bundle bundle = new Bundle();
                bundle.putLong(ActivityRefuseReason.rejectAuditIdKey, tradeId2);
                bundle.putString("trade_detail_type", tradeDetailType.getValue());
                bundle.putString("trade_type", tradeType.getId());
                intent.putExtras(bundle);
                startActivityForResult(intent, 10005);
                break;
        }
    }

    @Override
    public void onDetailLoaded() {
        updateConfirmVisibility();
    }

    /**
     * When a new-info object exists, its audit status takes precedence over the original record's.
     * For example, a voucher whose new info has status 0 shows the bar even if the original info's
     * status is nonzero. Any nonzero status hides the bar. In every case, tradeId2 comes from the
     * original info and never from the new info.
     */
    private void updateConfirmVisibility() {
        int auditStatus = 0;

        // 当前业务主记录的审核id
        switch (tradeType) {
            case Ticket:
                tradeId2 = relatedDetail.getVoucherInfo().getVoucherId();
                auditStatus = relatedDetail.getVoucherNewInfo() != null ? relatedDetail.getVoucherNewInfo().getAuditStatus()
                        : relatedDetail.getVoucherInfo().getAuditStatus();
                break;

            case Purchase:
                tradeId2 = relatedDetail.getPreDealInfo().getPreDealId();
                auditStatus = relatedDetail.getPreDealNewInfo() != null ? relatedDetail.getPreDealNewInfo().getAuditStatus()
                        : relatedDetail.getPreDealInfo().getAuditStatus();
                break;

            case Deal:
                tradeId2 = relatedDetail.getDealInfo().getDealId();
                auditStatus = relatedDetail.getDealNewInfo() != null ? relatedDetail.getDealNewInfo().getAuditStatus() : relatedDetail.getDealInfo().getAuditStatus();
                break;
        }

        if (auditStatus == 0) {
            confirmLayout.setVisibility(View.VISIBLE);
        } else {
            confirmLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Lets the base class process the detail-load response first and ignores its return value;
        // this method returns false on every path.
        super.handleMessage(msg);

        KResponseResult responseResult = (KResponseResult) msg.obj;

        if (!checkResult(responseResult)) {
            return false;
        }

        switch (msg.what) {
            case R.id.upload_attachments:
                // Remote picture URLs go first, followed by the newly uploaded ones in response
                // order. For example, 2 remote and 3 uploaded give a 5-entry list with the remote
                // two at indexes 0 and 1. A nonzero code or null data sends nothing.
                if (responseResult.getCode() == 0 && responseResult.getData() != null) {
                    List<String> fileUrls = new ArrayList<>();
                    List<UploadAttachmentVO> attachmentVOS = (List<UploadAttachmentVO>) responseResult.getData();

                    fileUrls.addAll(0, picView.getRemoteUrls()); // remote imgs

                    for (UploadAttachmentVO attach : attachmentVOS) {
                        fileUrls.add(attach.getUrlPath());
                    }

                    submitAudit(fileUrls);
                }
                break;

            // submitAudit posts with this id. On code 0 the related lists are told to refresh and
            // the screen closes; any other code leaves the screen open.
            case R.id.get_audit_cancel_tranFlow:
                if (responseResult.getCode() == 0) {
                    postRefreshEvent();
                    finish();
                }
                break;
        }

        return false;
    }

    @Override
    public void updateTitle() {
        // Each detail type maps to a label, and the audit suffix is appended after the switch; a
        // type with no case produces a title that is only the suffix.
        String title = "";
        switch (tradeDetailType) {
            case AddTicket:
                title = "认筹";
                break;

            case AddPurchase:
                title = "认购";
                break;

            case AddDeal:
                title = "成交";
                break;

            case SendbackTicket:
                title = "退筹";
                break;

            case SendbackPurchase:
                title = "退购";
                break;

            case SendbackDeal:
                title = "退房";
                break;

            case ChangeTicket:
                title = "认筹变更";
                break;

            case ChangePurchase:
                title = "认购变更";
                break;

            case ChangeDeal:
                title = "成交变更";
                break;

            case TicketToPurchase:
                title = "认筹转认购";
                break;

            case TicketToDeal:
                title = "认筹转成交";
                break;

            case PurchaseToDeal:
                title = "认购转成交";
                break;

            default:
                break;
        }
        headBar.setTitleTvString(title + "审核");
    }

    public void showConfirmDialog() {
        // Builds a two-button confirm dialog. Both listeners receive this activity, so they can
        // call back into it.
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setTitle("");
        builder.setMessage("确定审核通过?");
        builder.setNegativeButton("取消", new AuditDismissListener(this));
        builder.setPositiveButton("确定", new AuditConfirmListener(this));
        builder.createTransferDialog().show();
    }

    /**
     * 跳转审核详情页面
     *
     * @param tradeId    : 当前业务主单id
     */
    public static void launch(Context activity, String tradeId, TradeType tradeType,
                              TradeDetailType tradeDetailType) {
        // Each extra is added only when it has a value, so initData in the base class keeps its
        // defaults for any that are missing. trade_id travels as a string, and initData parses it
        // to a long. The context must be an Activity because it is cast for the animated start.
        Intent intent = new Intent(activity, AuditTradeDetailActivity.class);

        if (!StringUtil.isEmpty(tradeId)) {
            intent.putExtra("trade_id", tradeId);
        }

        if (tradeType != null) {
            intent.putExtra("trade_type", tradeType.getId());
        }

        if (tradeDetailType != null) {
            intent.putExtra("trade_detail_type", tradeDetailType.getValue());
        }

        ActivityNavigator.getInstance().startIntentWithAnim((Activity) activity, intent);
    }


    public void submitAudit(List<String> fileUrls) {
            // The record to send depends on tradeDetailType: a Change type sends the new info, and
            // every other type sends the original info. If that record is null, the method returns
            // before building a request. picUrls is added only for a non-empty list. The response
            // comes back under get_audit_cancel_tranFlow, and handleMessage closes the screen on
            // success.
            HashMap<String, Object> params = new HashMap<>();

            if (fileUrls != null && fileUrls.size() > 0) {
                params.put("picUrls", fileUrls);
            }

            String url = "";
            switch (tradeType) {
                case Ticket:
                    VoucherInfo voucherInfo;

                    if (tradeDetailType == TradeDetailType.ChangeTicket) {
                        voucherInfo = relatedDetail.getVoucherNewInfo();
                    } else {
                        voucherInfo = relatedDetail.getVoucherInfo();
                    }

                    // A Change type whose new info is absent ends here, so no request is posted.
                    if (voucherInfo == null) {
                        return;
                    }

                    params.put("voucherId", voucherInfo.getVoucherId());
                    params.put("buildingCustomerId", voucherInfo.getBuildingCustomerId());
                    params.put("idNumber", voucherInfo.getIdNumber());
                    params.put("money", voucherInfo.getMoney());
                    params.put("originalMoney", voucherInfo.getOriginalMoney());
                    params.put("otherItems", voucherInfo.getOtherItems());
                    params.put("specDate", voucherInfo.getSpecDate());
                    params.put("secretkey", voucherInfo.getSecretKey());
                    params.put("agentSecretKey", voucherInfo.getAgentSecretKey());
                    params.put("remark", voucherInfo.getRemark());

                    // 退筹
                    if (relatedDetail.getVoucherCancelInfo() != null) {
                        // These calls overwrite the money and remark put above, so the cancel
                        // amount and cancel remark are what the request carries for a send-back.
                        params.put("money", relatedDetail.getVoucherCancelInfo().getMoney());
                        params.put("remark", relatedDetail.getVoucherCancelInfo().getRemark());
                    }

                    url = ApiUrls.getInstance().auditVoucherUrl;
                    break;

                case Purchase:
                    PreDealInfo preDeal;
                    if (tradeDetailType == TradeDetailType.ChangePurchase) {
                        preDeal = relatedDetail.getPreDealNewInfo();
                    } else {
                        preDeal = relatedDetail.getPreDealInfo();
                    }

                    if (preDeal == null) {
                        return;
                    }

                    params.put("preDealId", preDeal.getPreDealId());
                    params.put("buildingCustomerId", preDeal.getBuildingCustomerId());

                    // relationId links the purchase to the voucher it was converted from, and it
                    // is sent only for TicketToPurchase.
                    if (tradeDetailType == TradeDetailType.TicketToPurchase) {
                        params.put("relationId", relatedDetail.getVoucherInfo().getVoucherId()); // 认筹转认购时为认筹id
                    }

                    params.put("roomId", preDeal.getRoomId());
                    params.put("roomName", preDeal.getRoomFullName());
                    params.put("address", preDeal.getAddress());
                    params.put("money", preDeal.getMoney());
                    params.put("discountType", preDeal.getDiscountType());
                    params.put("discountValue", preDeal.getDiscountValue());
                    params.put("reductionValue", preDeal.getReductionValue());
                    params.put("specDate", preDeal.getSpecDate());
                    params.put("discountRemark", preDeal.getDiscountRemark());
                    params.put("inputOtherBuyer", preDeal.getOtherBuyerList());
                    params.put("remark", preDeal.getRemark());
                    params.put("contractTime", preDeal.getContractTime());
                    params.put("payType", preDeal.getPayType());
                    params.put("inputBuyPayMortgage", preDeal.getOutputGetBuyPayMortgage());
                    params.put("inputBuyPayOnce", preDeal.getOutputGetBuyPayOnce());
                    params.put("inputBuyPayStage", preDeal.getOutputGetBuyPayStage());

                    // 退购
                    if (relatedDetail.getPreDealCancelInfo() != null) {
                        // As with vouchers, the cancel info replaces the pre-deal's money and
                        // remark when it exists.
                        params.put("money", relatedDetail.getPreDealCancelInfo().getMoney());
                        params.put("remark", relatedDetail.getPreDealCancelInfo().getRemark());
                    }

                    url = ApiUrls.getInstance().auditPreDealUrl;
                    break;

                case Deal:
                    DealInfo deal;
                    if (tradeDetailType == TradeDetailType.ChangeDeal) {
                        deal = relatedDetail.getDealNewInfo();
                    } else {
                        deal = relatedDetail.getDealInfo();
                    }

                    if (deal == null) {
                        return;
                    }

                    params.put("dealId", deal.getDealId());
                    if (tradeDetailType == TradeDetailType.TicketToDeal) { // 转成交时加此参数  认筹转成交时传认筹id
                        params.put("relationId", relatedDetail.getVoucherInfo().getVoucherId());
                    }
                    // TicketToDeal and PurchaseToDeal are separate enum values, so at most one
                    // relationId is put.
                    if (tradeDetailType == TradeDetailType.PurchaseToDeal) { // 转成交时加此参数  认购转成交时传认购id
                        params.put("relationId", relatedDetail.getPreDealInfo().getPreDealId());
                    }
                    params.put("buildingCustomerId", deal.getBuildingCustomerId());
                    params.put("roomId", deal.getRoomId());
                    params.put("roomName", deal.getRoomFullName());
                    params.put("address", deal.getAddress());
                    params.put("money", deal.getMoney());
                    params.put("discountType", deal.getDiscountType());
                    params.put("discountValue", deal.getDiscountValue());
                    params.put("reductionValue", deal.getReductionValue());
                    params.put("contractNo", deal.getContractNo());
                    params.put("unitPrice", deal.getUnitPrice());
                    params.put("totalPrice", deal.getTotalPrice());
                    params.put("originalTotalPrice", deal.getOriginalTotalPrice());
                    params.put("otherItems", deal.getOtherItems());
                    params.put("payType", deal.getPayType());
                    // The deal date is sent under specDate, the same key that the voucher and
                    // pre-deal branches use for their dates.
                    params.put("specDate", deal.getDealDate());
                    params.put("discountRemark", deal.getDiscountRemark());
                    params.put("inputOtherBuyer", deal.getOtherBuyerList());
                    params.put("inputBuyPayMortgage", deal.getOutputGetBuyPayMortgage());
                    params.put("inputBuyPayOnce", deal.getOutputGetBuyPayOnce());
                    params.put("inputBuyPayStage", deal.getOutputGetBuyPayStage());
                    params.put("remark", deal.getRemark());

                    // 退房
                    if (relatedDetail.getDealCancelInfo() != null) {
                        // For a deal send-back, the cancel info overrides the money and remark put
                        // above.
                        params.put("money", relatedDetail.getDealCancelInfo().getMoney());
                        params.put("remark", relatedDetail.getDealCancelInfo().getRemark());
                    }

                    url = ApiUrls.getInstance().auditDealUrl;
                    break;
            }

            // These fields are common to all branches. buildingId comes from the current building
            // in AppUtils, and isPass is always true because rejection goes through
            // ActivityRefuseReason.
            params.put("buildingId", AppUtils.getCurrentBuilding().getKid());
            params.put("type", tradeDetailType.getValue());
            params.put("isPass", true);

            // The response is parsed as KResponseResultType and delivered to handler under
            // get_audit_cancel_tranFlow, where handleMessage checks its code.
            HttpRequestSender sender = new HttpRequestSender(context, null, url, R.id.get_audit_cancel_tranFlow,
                    handler, new KResponseResultType(AuditTradeDetailActivity.this).getType());
            sender.setShowLoading(true);
        new ApiRequestBuilder(sender, context).postWithObjects(params);
    }

    /**
     * 上传审核附件
     */
    void uploadFiles(List<File> attaches) {
        // Each non-null file is keyed by its list index, so the keys run File-0, File-1 and so on.
        // A null at index 1 leaves a gap (File-0, File-2). The upload response returns as
        // upload_attachments, and handleMessage then merges the URLs and submits. An empty list
        // skips the upload and submits only the remote URLs.
        if (attaches.size() > 0) {
            Map<String, File> files = new HashMap<>();

            RequestParams params = new RequestParams();

            for (int i = 0; i < attaches.size(); i++) {
                File f = attaches.get(i);
                if (f != null) {
                    files.put("File-" + i, f);
                }
            }

            HttpRequestSender sender = new HttpRequestSender(context, null, ApiUrls.getInstance().uploadAttachmentsUrl,
                    R.id.upload_attachments, handler, new UploadAttachmentResultType(AuditTradeDetailActivity.this).getType());
            sender.setShowLoading(true);

            new FileUploadRequest(sender, params, context)
                    .sendMultipart(params, files, true);
        } else {
            submitAudit(picView.getRemoteUrls());
        }
    }

    final void compressAndUpload() {
        // Local pictures go through Luban compression, and ImageCompressListener receives both the
        // source list and an empty target list to fill. With no local pictures, compression and
        // upload are skipped and the remote URLs are submitted at once.
        final List<File> list = picView.getLocalFiles();
        final List<File> files = new ArrayList<>();
        if (list.size() > 0) {
            Luban.Builder builder = Luban.with(AuditTradeDetailActivity.this);
            builder.load(list);
            builder.setCompressListener(new ImageCompressListener(AuditTradeDetailActivity.this, files, list));
            builder.launch();
        } else {
            submitAudit(picView.getRemoteUrls());
        }
    }

    @Override
    public boolean isAuditable() {
        // Returning true makes addDetailViews pass true to createOtherInfoView for this screen.
        return true;
    }
}
