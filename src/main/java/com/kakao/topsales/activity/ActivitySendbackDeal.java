/*
 * Builds a check-out request for one deal. loadData fetches the deal by dealId, and showTradeInfo
 * fills in the buyers, room, amounts and date. On commit, validateInput runs first, then
 * compressPictures hands the local pictures to the Luban compressor with a CompressImageListener.
 * uploadAttachments posts files as multipart, and its answer merges the existing remote URLs with
 * the newly uploaded ones. submitSendback posts the request, and on success a code-800 response is
 * dispatched and the screen closes. When there are no local pictures, submitSendback runs directly
 * with the remote URLs.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.view.selectpic.SelectPicAdapter;
import com.kakao.topsales.view.selectpic.SelectPicView;
import com.kakao.topsales.vo.UploadAttachmentVO;
import com.kakao.topsales.vo.detailRelation.BuyerInfo;
import com.kakao.topsales.vo.detailRelation.TradeRelatedDetailModel;
import com.kakao.topsales.vo.sellcontrol.LoanInfo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.upload.FileUploadRequest;
import com.telnono.main.baseplatform.photo.PhotoHelper;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.vo.KResponseResult;
import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//退房申请
public class ActivitySendbackDeal extends TopsalesBaseActivity {

    EditText etSendbackAmount;
    private TextView tvCustomerName, tvRoomInfo, tvPayAmount, tvLoanAmount, tvTotalAmount, tvSignDate;
    private CustomEditText etRemarkInfo;
    private Button btnCommit;
    private SelectPicView selectPicView;
    /**
     * Read from the TRAN_ID extra and sent as dealId by both the deal query and the submit.
     */
    private String dealId;
    /**
     * Stays null until get_trade_info succeeds. validateInput refuses to submit while it, or its
     * deal info, is null.
     */
    private TradeRelatedDetailModel tradeDetail;
    private SelectPicAdapter.PicActionListener picActionListener = new SendbackPhotoPickListener(this);

    @Override
    public boolean handleMessage(Message msg) {
        // When checkResult fails, none of the cases run.
        KResponseResult result = (KResponseResult) msg.obj;
        // 检查错误
        if (!checkResult(result))
            return false;

        switch (msg.what) {
            case R.id.get_trade_info:
                if (result.getCode() == 0) {
                    tradeDetail = (TradeRelatedDetailModel) result.getData();
                    showTradeInfo();
                }
                break;
            // On success, a what/cmd-800 response carrying TradeType.Deal's id is dispatched through
            // ResponseDispatcher before the screen closes.
            case R.id.get_add_deal:
                if (result.getCode() == 0) {
                    // The toast is shown, the code-800 response is dispatched, and the screen
                    // finishes, in that order.
                    ToastUtil.showToast(context, "退房申请已提交审核");
                    BaseResponse response = new BaseResponse();
                    response.setWhat(800);
                    response.setCmd(800);
                    response.setData((Object) TradeType.Deal.getId());
                    ResponseDispatcher.getInstance().dispatch(response);
                    finish();
                }
                break;
            case R.id.upload_attachments:
                //上传附件
                if (result.getCode() == 0 && result.getData() != null) {
                    // Remote URLs go first, then the uploaded ones in the order of the answer. For
                    // example, remote [r1] and uploaded [u1, u2] give [r1, u1, u2].
                    List<String> urls = new ArrayList<>();
                    List<UploadAttachmentVO> list = (List<UploadAttachmentVO>) result.getData();
                    urls.addAll(0, selectPicView.getRemoteUrls());
                    for (UploadAttachmentVO item : list) {
                        urls.add(item.getUrlPath());
                    }
                    submitSendback(urls);
                }
                break;
        }
        // Every message, handled or not, is still passed on to the base class.
        return super.handleMessage(msg);
    }

    void uploadAttachments(List<File> files) {
        // An empty list skips the upload. Null files are skipped but keep their index in the key,
        // so files a, null, c become File-0 and File-2.
        if (files.size() > 0) {
            Map<String, Object> params_1 = new HashMap<>();
            RequestParams params = new RequestParams();
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                if (file != null) {
                    params_1.put("File-" + i, file);
                }
            }

            HttpRequestSender request = new HttpRequestSender(context,
                    null,
                    ApiUrls.getInstance().uploadAttachmentsUrl,
                    R.id.upload_attachments, handler, new UploadAttachmentListResponseType(this).getType());

            request.setShowLoading(true);
            FileUploadRequest builder = new FileUploadRequest(request, params, context);
            builder.sendMultipart(params, params_1, true);
        } else {
            submitSendback(selectPicView.getRemoteUrls());
        }

    }

    private void compressPictures(){
        List files = selectPicView.getLocalFiles();
        final List<File> newFileList = new ArrayList<>();
        // With no local pictures, compression and upload are skipped and only the remote URLs are
        // submitted.
        if (files.size() > 0) {

            Luban.Builder builder = Luban.with(ActivitySendbackDeal.this);
            builder.load(files);
            builder.setCompressListener(new CompressImageListener(ActivitySendbackDeal.this, newFileList, files));
            builder.launch();

        } else {
            submitSendback(selectPicView.getRemoteUrls());
        }
    }

    @Override
    protected void initData() {
        dealId = getIntent().getStringExtra("TRAN_ID");
    }

    @Override
    protected void initView() {
        tvCustomerName = (TextView) findViewById(R.id.tv_customer_name);
        tvRoomInfo = (TextView) findViewById(R.id.tv_room_info);
        tvPayAmount = (TextView) findViewById(R.id.tv_pay_amout);
        tvLoanAmount = (TextView) findViewById(R.id.tv_loan_amout);
        tvTotalAmount = (TextView) findViewById(R.id.tv_total_amout);
        tvSignDate = (TextView) findViewById(R.id.tv_sign_date);
        etSendbackAmount = (EditText) findViewById(R.id.et_sendback_amount);
        etRemarkInfo = (CustomEditText) findViewById(R.id.et_remark_info);
        btnCommit = (Button) findViewById(R.id.btn_commit);
        selectPicView = (SelectPicView) findViewById(R.id.select_pic_view);
        selectPicView.setShowPicPopup(picActionListener);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_sendback_deal);
    }

    @Override
    protected void loadData() {
        loadTradeInfo();
    }

    @Override
    protected void initListener() {
        btnCommit.setOnClickListener(this);
        etSendbackAmount.addTextChangedListener(new SendbackDecimalWatcher(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 123 returns picture paths under "list". Request code 2 with RESULT_OK takes
        // the single path kept in PhotoHelper.lastPhotoPath.
        if (123 == resultCode) {

            ArrayList<String> pathList = data.getStringArrayListExtra("list");
            if (selectPicView != null && pathList != null && pathList.size() > 0) {
                selectPicView.appendPictures(true, pathList.toArray(new String[]{}));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            String uriString = PhotoHelper.lastPhotoPath;
            if (selectPicView != null && uriString != null) {
                selectPicView.appendPictures(true, new String[]{uriString});
            }
        }
    }


    @Override
    public void receiveResponse(BaseResponse response) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Input is checked before compression, so invalid input never starts a compression
                // or an upload.
                if (!validateInput())
                    return;

                compressPictures();
                break;
        }
    }

    private void showTradeInfo() {
        if (tradeDetail != null && tradeDetail.getDealInfo() != null) {
            List<BuyerInfo> buyerList = tradeDetail.getDealInfo().getOtherBuyerList();
            if (buyerList != null) {
                // Buyer names are joined with a full-width comma, and the trailing one is cut off:
                // A and B give "A，B". An empty list leaves an empty string.
                String names = "";
                for (BuyerInfo info : buyerList) {
                    names += (info.getBuyersName() + "，");
                }
                tvCustomerName.setText(names.isEmpty() ? names : names.substring(0, names.length() - 1));
            }
            tvRoomInfo.setText(tradeDetail.getDealInfo().getRoomFullName());
            LoanInfo loanInfo = tradeDetail.getDealInfo().getOutputGetBuyPayMortgage();
            if (loanInfo != null) {
                // Amounts are divided by 10000.0 and shown with the 万元 unit. For example, 1250000
                // becomes 125.0 before NumberFormatUtils formats it with the argument 6.
                tvPayAmount.setText(NumberFormatUtils.formatDecimal(loanInfo.getDownPayment() / 10000.0, 6) + "万元");
                tvLoanAmount.setText(NumberFormatUtils.formatDecimal(loanInfo.getLoanMoney() / 10000.0, 6) + "万元");
            }
            tvTotalAmount.setText(NumberFormatUtils.formatDecimal(tradeDetail.getDealInfo().getTotalPrice() / 10000.0, 6) + "万元");
            tvSignDate.setText(tradeDetail.getDealInfo().getDealDate());
        }

    }

    private boolean validateInput() {
        // Trimming makes whitespace-only input count as empty. The checks run in order: amount,
        // reason, then deal data, and the first failure stops with a toast.
        if ("".equals(etSendbackAmount.getText().toString().trim())) {
            ToastUtil.showToast(context, "请输入退款金额");
            return false;
        }
        if ("".equals(etRemarkInfo.getText().toString().trim())) {
            ToastUtil.showToast(context, "请输入退款原因");
            return false;
        }
        if (tradeDetail == null || tradeDetail.getDealInfo() == null) {
            ToastUtil.showToast(context, "获取成交信息失败");
            return false;
        }
        return true;
    }

    private void loadTradeInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("dealId", dealId);
        HttpRequestSender request = new HttpRequestSender(context,
                params,
                HttpRequest.HttpMethod.POST,
                ApiUrls.getInstance().tradeInfoUrl,
                R.id.get_trade_info, handler, new SendbackDealResponseType(this).getType());
        request.setShowLoading(true);
        ApiRequestBuilder builder = new ApiRequestBuilder(request, params, context);
        builder.postStoredParams();
    }

    /**
     * tranId becomes the TRAN_ID extra that initData reads.
     */
    public static void start(Context context, String tranId) {
        Intent intent = new Intent(context, ActivitySendbackDeal.class);
        intent.putExtra("TRAN_ID", tranId);
        context.startActivity(intent);
    }

    void submitSendback(List<String> images) {
        Map<String, Object> param = new HashMap<>();
        // The building comes from AppUtils' current building, not from the deal. type is always
        // "13".
        param.put("buildingId", "" + AppUtils.getCurrentBuilding().getKid() );
        param.put("type", "13");
        param.put("dealId", dealId);
        // The URL list is passed as an object value; that is why the request goes out through
        // postWithObjects.
        param.put("picUrls", images);
        if (tradeDetail != null && tradeDetail.getDealInfo() != null) {
            // buildingCustomerId is added only when deal info has loaded, and validateInput
            // already requires it.
            param.put("buildingCustomerId", "" + tradeDetail.getDealInfo().getBuildingCustomerId());
        }
        // The amount and the remark are sent as trimmed text.
        param.put("money", etSendbackAmount.getText().toString().trim());
        param.put("remark", etRemarkInfo.getText().toString().trim());

        HttpRequestSender request = new HttpRequestSender(context,
                null,
                ApiUrls.getInstance().submitSendbackUrl,
                R.id.get_add_deal, handler, new SendbackDealBaseResponseType(this).getType());
        request.setShowLoading(true);
        ApiRequestBuilder builder = new ApiRequestBuilder(request, context);
        builder.postWithObjects(param);
    }

}
