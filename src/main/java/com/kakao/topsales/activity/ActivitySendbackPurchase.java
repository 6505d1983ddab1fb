/*
 * Collects a refund request for a purchase identified by the preDealId passed in, shows that
 * purchase's details, and posts the request with supporting pictures. loadData fetches the
 * details, and handleMessage receives every network reply, keyed by message id, and moves the flow
 * on. tradeDetail is the state the steps share: it is filled by the details reply, shown by
 * fillTradeInfo, checked by checkInput and read by submitApply. On commit, the input is checked,
 * local pictures are compressed with Luban, and the results are uploaded as multipart. The
 * returned URLs are then merged with already-remote ones and submitted. A successful submit
 * broadcasts a refresh event and closes the screen.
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
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.photo.PhotoHelper;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.upload.FileUploadRequest;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.vo.KResponseResult;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交退购申请
 */
public class ActivitySendbackPurchase extends TopsalesBaseActivity {

    /**
     * Dispatches each reply by msg.what to one of three stages: trade details, attachment upload,
     * or final submit. A reply that fails checkResult returns false here and never reaches
     * super.handleMessage. A reply with a nonzero code falls through the switch without any
     * visible effect.
     */
    @Override
    public boolean handleMessage(Message msg) {
        KResponseResult responseResult = (KResponseResult) msg.obj;
        if (!checkResult(responseResult))
            return false;
        switch (msg.what) {
            case R.id.get_trade_info:
                if (responseResult.getCode() == 0) {
                    // 服务接口成功
                    tradeDetail = (TradeRelatedDetailModel) responseResult.getData();
                    // tradeDetail is stored before filling the views because checkInput and
                    // submitApply read it later. If this reply never succeeds, every commit is
                    // refused.
                    fillTradeInfo();
                }
                break;
            case R.id.upload_attachments:
                if (responseResult.getCode() == 0) {
                    if (responseResult.getData() != null) {
                        // Remote URLs come first and newly uploaded ones follow in reply order.
                        // For example, remote [a] plus uploaded u1 and u2 gives [a, u1, u2].
                        List<String> urls = new ArrayList<>();
                        List<UploadAttachmentVO> datas = (List<UploadAttachmentVO>) responseResult.getData();
                        urls.addAll(0, picView.getRemoteUrls());
                        for (UploadAttachmentVO model : datas) {
                            urls.add(model.getUrlPath());
                        }
                        // Submission happens only when the upload reply carries data. A code-0
                        // reply with null data ends the flow here.
                        submitApply(urls);
                    }
                }
                break;
            case R.id.get_add_purchase:
                if (responseResult.getCode() == 0) {
                    ToastUtil.showToast(context, "退购申请已提交审核");

                    // Broadcasts an event whose what and cmd are 800 and whose data is the
                    // purchase trade type id, so screens that listen can refresh. It goes out
                    // before finish() closes this screen.
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setWhat(800);
                    baseResponse.setCmd(800);
                    baseResponse.setData((Object) TradeType.Purchase.getId());
                    ResponseDispatcher.getInstance().dispatch(baseResponse);

                    finish();
                }
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void initData() {
        // This id arrives under the "TRAN_ID" extra written by start. Without that extra,
        // getStringExtra yields null.
        preDealId = getIntent().getStringExtra("TRAN_ID");
    }

    @Override
    protected void initViews() {

        customerNameText = (TextView) findViewById(R.id.tv_customer_name);// 客户名称
        roomInfoText = (TextView) findViewById(R.id.tv_room_info);// 房产信息
        purchaseAmountText = (TextView) findViewById(R.id.tv_purchase_amout);// 认购金额
        purchaseDateText = (TextView) findViewById(R.id.tv_purchase_date);// 认购时间

        refundAmountEdit = (EditText) findViewById(R.id.et_sendback_amount);// 退款金额
        remarkEdit = (CustomEditText) findViewById(R.id.et_remark_info);// 退款原因

        commitButton = (Button) findViewById(R.id.btn_commit);

        picView = (SelectPicView) findViewById(R.id.select_pic_view);
        // Picture actions from the selector view are handled by ImageSelectListener, which is
        // built with this activity.
        picView.setShowPicPopup(showPicListener);

    }

    /**
     * The trimmed text is read twice: by checkInput for emptiness, and by submitApply as the money
     * field.
     */
    EditText refundAmountEdit;// 金额
    private TextView customerNameText;// 客户名称
    private TextView roomInfoText;// 房产信息
    private TextView purchaseAmountText;// 认购金额
    private TextView purchaseDateText;// 认购时间
    private CustomEditText remarkEdit;// 退款原因
    private Button commitButton;// 提交按钮
    private SelectPicView picView;
    private String preDealId;  // 预成交id
    private TradeRelatedDetailModel tradeDetail; // 交易信息

    private SelectPicAdapter.PicActionListener showPicListener = new ImageSelectListener(this);

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_sendback_purchase);
    }

    @Override
    protected void loadData() {
        loadTradeInfo();
    }

    @Override
    protected void bindListeners() {
        commitButton.setOnClickListener(this);
        // Input formatting of the refund amount is delegated to PriceInputTextWatcher.
        refundAmountEdit.addTextChangedListener(new PriceInputTextWatcher(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 123 delivers a list of picture paths under the "list" extra, and all of them
        // are appended. Request code 2 with RESULT_OK appends the single path PhotoHelper last
        // recorded.
        if (123 == resultCode) {
            List<String> imgs = data.getStringArrayListExtra("list");

            if (picView != null && imgs != null && imgs.size() > 0) {
                picView.appendPictures(true, imgs.toArray(new String[]{}));
            }
        } else if ((resultCode == Activity.RESULT_OK) && (requestCode == 2)) {
            String capturePic = PhotoHelper.lastPhotoPath;
            if (picView != null && capturePic != null) {
                picView.appendPictures(true, new String[]{capturePic});
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:// 确定提交按钮
                // Validation runs before any compression, so a rejected form sends nothing.
                if (!checkInput())
                    return;
                compressPictures();
                break;
            default:
                break;
        }

    }

    /**
     * 获取当前的界面交易的信息
     */
    private void loadTradeInfo() {
        // 通过预交易id获取交易相关信息
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("preDealId", preDealId);
        // The reply comes back to handleMessage under get_trade_info. It is parsed with the type
        // supplied by SendbackPurchaseDetailResponseType, and a loading indicator is shown
        // meanwhile.
        HttpRequestSender httpRequestSender = new HttpRequestSender(context, paramMap, HttpRequest.HttpMethod.POST,
                ApiUrls.getInstance().preDealInfoUrl, R.id.get_trade_info, handler, new SendbackPurchaseDetailResponseType(
                this).getType());
        httpRequestSender.setShowLoading(true);
        new ApiRequestBuilder(httpRequestSender, paramMap, context).postStoredParams();
    }

    // 图片压缩
    private void compressPictures() {
        final List<File> originalFiles = picView.getLocalFiles();
        final List<File> compressedFiles = new ArrayList<>();
        // Only local files need compressing and uploading. With none, the already-remote URLs are
        // submitted directly and the upload stage is skipped.
        if (originalFiles.size() > 0) {
            Luban.Builder lubanBuilder = Luban.with(this);
            lubanBuilder.load(originalFiles);
            lubanBuilder.setCompressListener(new CompressionListener(compressedFiles, originalFiles));
            lubanBuilder.launch();
        } else {
            submitApply(picView.getRemoteUrls());
        }

    }

    /**
     * 任务图片上传结果后进行提交
     *
     * @param urls
     */
    void submitApply(List<String> urls) {
        // The building id is sent as a string concatenation of the current building's kid, and
        // type is the fixed string "12". buildingCustomerId is added only when the purchase
        // details have loaded.
        Map<String, Object> parmars = new HashMap<String, Object>();
        parmars.put("buildingId", "" + AppUtils.getCurrentBuilding().getKid());
        parmars.put("preDealId", preDealId);
        parmars.put("type", "12");

        parmars.put("picUrls", urls);
        if (tradeDetail != null && tradeDetail.getPreDealInfo() != null) {
            parmars.put("buildingCustomerId", "" + tradeDetail.getPreDealInfo().getBuildingCustomerId());
        }

        // Money is sent as the trimmed text exactly as typed; it is not parsed into a number here.
        parmars.put("money", refundAmountEdit.getText().toString().trim()); // 退款金额
        parmars.put("remark", remarkEdit.getText().toString().trim()); // 退款原因


        // The constructor gets no parameter map; the fields travel in the request body through
        // postWithObjects.
        HttpRequestSender httpRequestSender = new HttpRequestSender(context, null,
                ApiUrls.getInstance().sendbackPurchaseUrl, R.id.get_add_purchase, handler, new SendbackPurchaseResponseType(this).getType());
        httpRequestSender.setShowLoading(true);
        new ApiRequestBuilder(httpRequestSender, context).postWithObjects(parmars);

    }

    /**
     * 填充交易信息
     */
    private void fillTradeInfo() {
        if (tradeDetail != null && tradeDetail.getPreDealInfo() != null) {
            List<BuyerInfo> buyers = tradeDetail.getPreDealInfo().getOtherBuyerList();
            if (buyers != null) {
                // Names are joined with a full-width comma and the last character is then removed.
                // For example, buyers A and B give "A，B，", which becomes "A，B". An empty list
                // leaves the label empty, and a null list leaves it untouched.
                String names = "";

                for (BuyerInfo buyerInfo : buyers) {
                    names += buyerInfo.getBuyersName() + "，";
                }
                // 去掉末尾的分隔符
                customerNameText.setText(names.isEmpty() ? names : names.substring(0, names.length() - 1));
            }
            roomInfoText.setText(tradeDetail.getPreDealInfo().getRoomFullName());// 房产信息
            // The amount is passed through formatMoney and suffixed with "元".
            purchaseAmountText.setText(NumberFormatUtils.formatMoney(tradeDetail.getPreDealInfo().getMoney()) + "元");// 认购金额
            purchaseDateText.setText(tradeDetail.getPreDealInfo().getSpecDate());// 认购时间
        }

    }

    /**
     * 判断用户的输入
     */
    private boolean checkInput() {

        // The checks run in order — amount, reason, loaded purchase — and only the first failure
        // is toasted.
        if ("".equals(refundAmountEdit.getText().toString().trim())) {
            ToastUtil.showToast(context, "请输入退款金额");
            return false;
        }
        if ("".equals(remarkEdit.getText().toString().trim())) {
            ToastUtil.showToast(context, "请输入退款原因");
            return false;
        }
        if (tradeDetail == null || tradeDetail.getPreDealInfo() == null) {
            ToastUtil.showToast(context, "获取认购信息失败");
            return false;
        }

        return true;
    }

    @Override
    public void handleResponse(BaseResponse baseResponse) {

    }


    /**
     * 跳转到退购申请界面
     *
     * @param activity
     */
    public static void start(Context activity, String preDealId) {
        // Callers pass the preDealId here; initData reads it back under the same "TRAN_ID" key.
        Intent intent = new Intent(activity, ActivitySendbackPurchase.class);
        intent.putExtra("TRAN_ID", preDealId);
        activity.startActivity(intent);
    }


    /**
     * 图片压缩完成后上传
     */

    class CompressionListener implements OnCompressListener {

        /**
         * mCompressedFiles gathers Luban outputs as they arrive. mOriginalFiles is the list handed
         * over by compressPictures, and it is overwritten in place before upload.
         */
        List<File> mCompressedFiles;
        List<File> mOriginalFiles;
        CompressionListener(List<File> compressedFiles, List<File> originalFiles) {
            mCompressedFiles = compressedFiles;
            mOriginalFiles = originalFiles;
        }

        @Override
        public void onStart() {
            // TODO 压缩开始前调用，可以在方法内启动 loading UI
        }

        @Override
        public void onSuccess(File file) {
            mCompressedFiles.add(file);

            // Upload waits until one output exists per original. For example, with 3 originals,
            // the third onSuccess triggers it and the first two only record their file.
            if (mCompressedFiles.size() >= mOriginalFiles.size()) {
                for (int i = 0; i < mOriginalFiles.size(); i++) {
                    if (mCompressedFiles.size() > i) {
                        // Position i receives the i-th output in arrival order, and the resulting
                        // list is passed to uploadPictures.
                        mOriginalFiles.set(i, mCompressedFiles.get(i));
                    }
                }
                uploadPictures(mOriginalFiles);
            }
        }

        /**
         * The failure is only toasted. Nothing is uploaded or submitted, so the user must press
         * commit again.
         */
        @Override
        public void onError(Throwable e) {
            // TODO 当压缩过程出现问题时调用
            ToastUtil.showToast(context, "图片压缩失败，请重试");
        }
    }

    /**
     * 图片压缩完成后上传
     *
     * @param file
     */
    private void uploadPictures(List<File> file) {
        // Each non-null file is keyed "File-" plus its list index, so a null at index 1 of three
        // yields File-0 and File-2.
        final Map<String, File> files = new HashMap<String, File>();
        if (file.size() > 0) {
            RequestParams params = new RequestParams();
            for (int index = 0; index < file.size(); index++) {
                File newFile = file.get(index);
                if (newFile != null) {
                    files.put("File-" + index, newFile);
                }
            }

            HttpRequestSender httpRequestSender = new HttpRequestSender(context,
                    null, ApiUrls.getInstance().uploadAttachmentsUrl, R.id.upload_attachments, handler,
                    new SendbackPurchaseUploadResponseType(ActivitySendbackPurchase.this).getType());
            httpRequestSender.setShowLoading(true);

            // The reply reaches handleMessage under upload_attachments, where the returned URLs
            // are merged and submitted.
            new FileUploadRequest(httpRequestSender, params, context).sendMultipart(params, files, true);
        } else {
            // An empty list falls back to submitting only the remote URLs.
            submitApply(picView.getRemoteUrls());
        }

    }


}
