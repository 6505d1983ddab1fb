/*
 * Collects a refund request for a ticket deposit identified by the voucherId passed in, shows the
 * deposit details, and posts the request with supporting pictures. loadData fetches the voucher
 * details, and handleMessage receives each network reply by message id and advances the flow.
 * voucherDetail is shared state: fillTradeInfo shows it, checkInput requires it, and submitApply
 * reads it. On commit, the input is checked, local pictures are compressed with Luban and uploaded
 * as multipart. The returned URLs are merged with already-remote ones and submitted. A successful
 * submit broadcasts a refresh event and closes the screen.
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
 * 退筹申请
 *
 */
public class ActivitySendbackTicket extends TopsalesBaseActivity {

    /**
     * Dispatches each reply by msg.what to the details, upload or submit stage. A reply failing
     * checkResult returns false without calling super.handleMessage, and a nonzero code leaves the
     * switch without effect.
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
                    voucherDetail = (TradeRelatedDetailModel) responseResult.getData();
                    // voucherDetail must be set here, since checkInput refuses every commit until
                    // it is.
                    fillTradeInfo();
                }
                break;
            case R.id.upload_attachments:
                if (responseResult.getCode() == 0) {
                    if (responseResult.getData() != null) {
                        // Remote URLs go first, then uploaded ones in reply order. For example,
                        // remote [a] with uploaded u1 gives [a, u1].
                        List<String> urls = new ArrayList<>();
                        List<UploadAttachmentVO> datas = (List<UploadAttachmentVO>) responseResult.getData();
                        urls.addAll(0, picView.getRemoteUrls());
                        for (UploadAttachmentVO model : datas) {
                            urls.add(model.getUrlPath());
                        }
                        submitApply(urls);
                    }
                }
                break;
            case R.id.get_add_ticket:
                if (responseResult.getCode() == 0) {
                    ToastUtil.showToast(context, "退筹申请已提交审核");

                    // This event carries 800 as both what and cmd, with the ticket trade type id
                    // as data, so listening screens can refresh. It is dispatched before finish
                    // closes this screen.
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setWhat(800);
                    baseResponse.setCmd(800);
                    baseResponse.setData((Object) TradeType.Ticket.getId());
                    ResponseDispatcher.getInstance().dispatch(baseResponse);

                    finish();
                }
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void initData() {
        // The id arrives under the "TRAN_ID" extra written by start; without it, getStringExtra
        // yields null.
        voucherId = getIntent().getStringExtra("TRAN_ID");
    }

    @Override
    protected void initViews() {

        customerNameText = (TextView) findViewById(R.id.tv_customer_name);// 客户名称
        ticketAmountText = (TextView) findViewById(R.id.tv_ticket_amout);// 诚意金金额
        ticketDateText = (TextView) findViewById(R.id.tv_ticket_date);// 诚意金时间

        refundAmountEdit = (EditText) findViewById(R.id.et_sendback_amount);// 退款金额
        remarkEdit = (CustomEditText) findViewById(R.id.et_remark_info);// 退款原因

        commitButton = (Button) findViewById(R.id.btn_commit);

        picView = (SelectPicView) findViewById(R.id.select_pic_view);
        // Picture actions from the selector are handled by SendbackTicketPhotoPickListener, which
        // is built with this activity.
        picView.setShowPicPopup(showPicListener);
    }

    /**
     * The trimmed text is checked for emptiness by checkInput and sent as money by submitApply.
     */
    EditText refundAmountEdit;// 金额
    private TextView customerNameText;// 客户名称
    private TextView ticketAmountText;// 诚意金金额
    private TextView ticketDateText;// 诚意金时间
    private CustomEditText remarkEdit;// 退款原因
    private Button commitButton;// 提交按钮
    private SelectPicView picView;
    private String voucherId;  // 凭证id
    private TradeRelatedDetailModel voucherDetail; // 交易信息

    private SelectPicAdapter.PicActionListener showPicListener = new SendbackTicketPhotoPickListener(this);

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_sendback_ticket);
    }

    @Override
    protected void loadData() {
        loadTradeInfo();
    }

    @Override
    protected void bindListeners() {
        commitButton.setOnClickListener(this);
        // Formatting of the typed amount is delegated to PriceInputWatcher.
        refundAmountEdit.addTextChangedListener(new PriceInputWatcher(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 123 appends every path from the "list" extra. Request code 2 with RESULT_OK
        // appends the path PhotoHelper last recorded.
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
                // A rejected form stops here, before any compression or network call.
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
        // 通过凭证id获取交易相关信息
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("voucherId", voucherId);
        // The reply returns to handleMessage under get_trade_info. It is parsed with the type from
        // SendbackTradeDetailToken, and loading is shown meanwhile.
        HttpRequestSender httpRequestSender = new HttpRequestSender(context, paramMap, HttpRequest.HttpMethod.POST,
                ApiUrls.getInstance().voucherInfoUrl, R.id.get_trade_info, handler, new SendbackTradeDetailToken(
                this).getType());
        httpRequestSender.setShowLoading(true);
        new ApiRequestBuilder(httpRequestSender, paramMap, context).postStoredParams();
    }

    // 图片压缩
    private void compressPictures() {
        final List<File> originalFiles = picView.getLocalFiles();
        final List<File> compressedFiles = new ArrayList<>();
        // Without local files, compression and upload are skipped and the remote URLs are
        // submitted at once.
        if (originalFiles.size() > 0) {
            Luban.Builder lubanBuilder = Luban.with(this);
            lubanBuilder.load(originalFiles);
            lubanBuilder.setCompressListener(new SendbackImageCompressListener(compressedFiles, originalFiles));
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
        Map<String, Object> parmars = new HashMap<String, Object>();
        // The building id is sent as a string, and type is the fixed string "11".
        // buildingCustomerId is added only once the voucher info has loaded.
        parmars.put("buildingId", "" + AppUtils.getCurrentBuilding().getKid());
        parmars.put("type", "11");
        parmars.put("voucherId", voucherId);

        parmars.put("picUrls", urls);
        if (voucherDetail != null && voucherDetail.getVoucherInfo() != null) {
            parmars.put("buildingCustomerId", voucherDetail.getVoucherInfo().getVoucherId());
        }

        // Money is the trimmed text as typed, not a parsed number.
        parmars.put("money", refundAmountEdit.getText().toString().trim()); // 退款金额
        parmars.put("remark", remarkEdit.getText().toString().trim()); // 退款原因


        // No parameter map is given here; postWithObjects carries the fields in the body.
        HttpRequestSender httpRequestSender = new HttpRequestSender(context, null,
                ApiUrls.getInstance().sendbackTicketUrl, R.id.get_add_ticket, handler, new SendbackRawToken(this).getType());
        httpRequestSender.setShowLoading(true);
        new ApiRequestBuilder(httpRequestSender, context).postWithObjects(parmars);

    }

    /**
     * 填充交易信息
     */
    private void fillTradeInfo() {
        if (voucherDetail != null && voucherDetail.getVoucherInfo() != null) {
            customerNameText.setText(voucherDetail.getVoucherInfo().getCustomerName());// 客户名称
            // The amount is passed through formatMoney and suffixed with "元".
            ticketAmountText.setText(NumberFormatUtils.formatMoney(voucherDetail.getVoucherInfo().getMoney()) + "元");// 诚意金金额
            ticketDateText.setText(voucherDetail.getVoucherInfo().getSpecDate());// 诚意金时间
        }
    }

    /**
     * 判断用户的输入
     */
    private boolean checkInput() {

        // The checks run amount first, then reason, then loaded voucher, and only the first
        // failure is toasted.
        if ("".equals(refundAmountEdit.getText().toString().trim())) {
            ToastUtil.showToast(context, "请输入退款金额");
            return false;
        }
        if ("".equals(remarkEdit.getText().toString().trim())) {
            ToastUtil.showToast(context, "请输入退款原因");
            return false;
        }
        if (voucherDetail == null || voucherDetail.getVoucherInfo() == null) {
            ToastUtil.showToast(context, "获取认筹信息失败");
            return false;
        }

        return true;
    }

    @Override
    public void handleResponse(BaseResponse baseResponse) {

    }

    /**
     * The voucherId is stored under "TRAN_ID", the key initData reads.
     */
    public static void start(Context activity, String voucherId) {
        Intent intent = new Intent(activity, ActivitySendbackTicket.class);
        intent.putExtra("TRAN_ID", voucherId);
        activity.startActivity(intent);
    }

    /**
     * 图片压缩完成后上传
     */

    class SendbackImageCompressListener implements OnCompressListener {

        /**
         * Outputs are collected in arrival order. mOriginalFiles is overwritten in place once all
         * have arrived.
         */
        List<File> mCompressedFiles;
        List<File> mOriginalFiles;

        SendbackImageCompressListener(List<File> compressedFiles, List<File> originalFiles) {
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

            // Upload starts only when the output count reaches the original count; for example,
            // with 2 originals, the second success triggers it.
            if (mCompressedFiles.size() >= mOriginalFiles.size()) {
                for (int i = 0; i < mOriginalFiles.size(); i++) {
                    if (mCompressedFiles.size() > i) {
                        mOriginalFiles.set(i, mCompressedFiles.get(i));
                    }
                }
                uploadPictures(mOriginalFiles);
            }
        }

        /**
         * Failure is only toasted. Nothing is uploaded or submitted, so the user must commit
         * again.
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
        // Files are keyed "File-" plus their list index, and nulls are skipped, so indices can
        // have gaps.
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
                    new SendbackAttachmentsToken(ActivitySendbackTicket.this).getType());
            httpRequestSender.setShowLoading(true);

            // The reply comes back under upload_attachments, where the URLs are merged and
            // submitted.
            new FileUploadRequest(httpRequestSender, params, context).sendMultipart(params, files, true);
        } else {
            // An empty list submits only the remote URLs.
            submitApply(picView.getRemoteUrls());
        }

    }
}
